/*
 * Handles the Dafeng privilege lookup by storing the returned privilege in AppState. If a
 * privilege exists, it advances progress to AUTO_CERTIFY and asks the handler for the login URL.
 */
package io.cynoto.ui.activity.netconnector;

import io.cynoto.api.ResultListener;
import io.cynoto.api.ApiResult;
import io.cynoto.app.AppState;
import io.cynoto.bean.NetWorkPrevilege;

class DafengPrevilegeCallback implements ResultListener<NetWorkPrevilege> {

	final DafengNetWorkHandler handler;
	
	DafengPrevilegeCallback(DafengNetWorkHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onResult(ApiResult<NetWorkPrevilege> result) {
		if (result.isSuccess()) {
			NetWorkPrevilege netWorkPrevilege = result.getFirst();
			AppState.setNetWorkPrevilege(netWorkPrevilege);
			if (netWorkPrevilege != null) {
				handler.doRefreshProgress(WlanLayout.PROGRESS.AUTO_CERTIFY);
				handler.obtainMessage(DafengNetWorkHandler.TYPE_CONNECTING_DAFENG_GETLOGINURL).sendToTarget();
			} else if (AppState.getUserProfile() != null) {
				// getNetEndFull is multiplied by 1000 to compare against the millisecond clock; if
				// that end lies in the future, the Wi-Fi status is simply updated.
				if (System.currentTimeMillis() < (AppState.getUserProfile().getNetEndFull()*1000L)) {
					handler.updateWifiStatus();
				} else if (AppState.getUserProfile().getvScore() >= 300) {
					// 风分大于300，不用对话弹框，兑换时间
					handler.doRefreshStatus(WlanLayout.STATUS_NO_TIME_ENABLE_CHARGE);
				} else {
					// With no remaining time, a vScore of 300 or more shows the enable-charge
					// status and anything lower shows disable-charge; for example, 299 disables.
					handler.doRefreshStatus(WlanLayout.STATUS_NO_TIME_DISABLE_CHARGE);
				}
			} else {
				// A missing profile, like a failed call, reports
				// ERROR_CONNECTING_DAFENG_AUTHORPREVILEGE through the error controller.
				handler.obtainMessage(NetWorkHandler.TYPE_CONN_EROOR_CONTROLER, DafengNetWorkHandler.ERROR_CONNECTING_DAFENG_AUTHORPREVILEGE, 0).sendToTarget();
			}
		} else {
			handler.obtainMessage(NetWorkHandler.TYPE_CONN_EROOR_CONTROLER, DafengNetWorkHandler.ERROR_CONNECTING_DAFENG_AUTHORPREVILEGE, 0).sendToTarget();
		}
	}
}
