/*
 * Handles the privilege result for the normal handler. It either continues to the gateway step,
 * refreshes status from the user's remaining time and score, or reports
 * ERROR_CONNECTING_NORMAL_AUTHORPREVILEGE. Unlike the other privilege callbacks, it also checks
 * remaining time when the call fails.
 */
package io.cynoto.ui.activity.netconnector;

import android.util.Log;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.app.AppState;
import io.cynoto.bean.NetWorkPrevilege;

class NormalPrevilegeCallback implements ApiCallback<NetWorkPrevilege> {

	final NormalNetWorkHandler handler;

	NormalPrevilegeCallback(NormalNetWorkHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onResult(ApiResult<NetWorkPrevilege> result) {
		Log.e("onekey", "handleAuthPrevilege + result = " + result.toString());
		if (result.isSuccess()) {
			NetWorkPrevilege netWorkPrevilege = result.getFirst();
			AppState.setNetWorkPrevilege(netWorkPrevilege);
			if (netWorkPrevilege != null) {
				// The free-area flag is copied into AppState before the gate step is requested.
				AppState.setFreeNet(netWorkPrevilege.getIs_freee_area());
				handler.doRefreshProgress(WlanLayout.PROGRESS.AUTO_CERTIFY);
				handler.obtainMessage(NormalNetWorkHandler.TYPE_CONNECTING_NORMAL_GET_GATE).sendToTarget();
			} else if (AppState.getUserProfile() != null) {
				// getNetEndFull is multiplied by 1000 to compare with the millisecond clock; an
				// end still in the future means time remains, so only the status is updated.
				if (System.currentTimeMillis() < (AppState.getUserProfile().getNetEndFull() * 1000L)) {
					handler.updateWifiStatus();
				} else if (AppState.getUserProfile().getvScore() >= 300) {
					Log.e("handleAuthPrevilege", "handleAuthPrevilege");
					// 风分大于300，不用对话弹框，兑换时间
					handler.doRefreshStatus(WlanLayout.STATUS_NO_TIME_ENABLE_CHARGE);
				} else {
					handler.doRefreshStatus(WlanLayout.STATUS_NO_TIME_DISABLE_CHARGE);
				}
			} else {
				handler.obtainMessage(NetWorkHandler.TYPE_CONN_EROOR_CONTROLER, NormalNetWorkHandler.ERROR_CONNECTING_NORMAL_AUTHORPREVILEGE, 0).sendToTarget();
			}
		} else {
			// A failed call with expired time still shows a no-time status instead of an error.
			// The split is at a vScore of 300: 300 enables charge, while 299 disables it.
			if(AppState.getUserProfile() != null && System.currentTimeMillis() > (AppState.getUserProfile().getNetEndFull() *1000L)){
				if (AppState.getUserProfile().getvScore() >= 300) {
					Log.e("handleAuthPrevilege", "handleAuthPrevilege");
					// 风分大于300，不用对话弹框，兑换时间 
					handler.doRefreshStatus(WlanLayout.STATUS_NO_TIME_ENABLE_CHARGE);
				} else {
					handler.doRefreshStatus(WlanLayout.STATUS_NO_TIME_DISABLE_CHARGE);
				}
			}else{
			// A failed call with no profile, or with time still left, reports the error through
			// the error controller.
			handler.obtainMessage(NetWorkHandler.TYPE_CONN_EROOR_CONTROLER, NormalNetWorkHandler.ERROR_CONNECTING_NORMAL_AUTHORPREVILEGE, 0).sendToTarget();
			}
		}
	}

}
