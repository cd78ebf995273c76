/*
 * Stores a successful privilege result. On failure, if a user profile exists and Wi-Fi is enabled
 * and connected, it updates the Wi-Fi status unless the exchange dialog is needed.
 */
package io.cynoto.ui.activity.netconnector;

import android.util.Log;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ApiCallback;
import io.cynoto.app.AppState;
import io.cynoto.bean.NetWorkPrevilege;
import io.cynoto.util.NetworkUtils;
import io.cynoto.util.WifiUtils;

class NetPrevilegeCallback implements ApiCallback<NetWorkPrevilege> {

	final NetWorkHandler handler;
	
	NetPrevilegeCallback(NetWorkHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onResult(ApiResult<NetWorkPrevilege> result) {
		if (result.isSuccess()) {
			AppState.setNetWorkPrevilege(result.getFirst());
		} else if (AppState.getUserProfile() != null 
				&& WifiUtils.isWifiEnabled(handler.mActivity) 
				&& NetworkUtils.isWifiConnected()
				) {
			if (!handler.needsShowExchangeDialog()) {
				handler.updateWifiStatus();
				return;
			}
				Log.e("handleNetPrevilege", "handleNetPrevilege");
		}
		// mPreTime is stamped on every path except the early return after updateWifiStatus.
		handler.mPreTime = System.currentTimeMillis();
	}
}
