/*
 * Handles the authorization-privilege result for the normal flow. A returned privilege is stored,
 * progress moves to AUTO_CERTIFY and the handler is sent TYPE_CONNECTING_NORMAL_GET_GATE.
 */
package io.cynoto.ui.activity.netconnector;

import android.util.Log;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ApiCallback;
import io.cynoto.app.AppState;
import io.cynoto.bean.NetWorkPrevilege;

class NormalAuthPrevilegeCallback implements ApiCallback<NetWorkPrevilege> {

	final NetWorkHandler handler;
	
	NormalAuthPrevilegeCallback(NetWorkHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onResult(ApiResult<NetWorkPrevilege> result) {
		Log.e("onekey", "handleAuthPrevilege + result = " + result.toString());
		if (result.isSuccess()) {
			NetWorkPrevilege netWorkPrevilege = result.getFirst();
			AppState.setNetWorkPrevilege(netWorkPrevilege);
			Log.e("onekey", "netWorkPrevilege = " + netWorkPrevilege);
			if (netWorkPrevilege != null) {
				handler.doRefreshProgress(WlanLayout.PROGRESS.AUTO_CERTIFY);
				handler.obtainMessage(NormalNetWorkHandler.TYPE_CONNECTING_NORMAL_GET_GATE).sendToTarget();
			} else if (AppState.getUserProfile() != null) {
				Log.e("onekey", "needsShowExchangeDialog = " + handler.needsShowExchangeDialog());
				if (!handler.needsShowExchangeDialog()) {
					handler.updateWifiStatus();
				} else {
					Log.e("god", "NetWorkHandler + handleAuthPrevilege");
					handler.doShowExchangeDialog();
				}
			} else {
				// A missing profile and a failed call both report the base handler's
				// ERROR_CONNECTING_AUTHORPREVILEGE through the error controller.
				handler.obtainMessage(NetWorkHandler.TYPE_CONN_EROOR_CONTROLER, NetWorkHandler.ERROR_CONNECTING_AUTHORPREVILEGE, 0).sendToTarget();
			}
		} else {
			handler.obtainMessage(NetWorkHandler.TYPE_CONN_EROOR_CONTROLER, NetWorkHandler.ERROR_CONNECTING_AUTHORPREVILEGE, 0).sendToTarget();
		}
	}

}
