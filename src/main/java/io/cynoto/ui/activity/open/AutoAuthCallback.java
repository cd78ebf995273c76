/*
 * Receives the reply to the self-service auth request sent by OpenAuthActivity; its only action is
 * writing the result's string form to the log.
 */
package io.cynoto.ui.activity.open;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.bean.AutoAuth;
import io.cynoto.util.LogUtils2;

class AutoAuthCallback implements ApiCallback<AutoAuth> {

	final OpenAuthActivity activity;
	
    AutoAuthCallback(OpenAuthActivity activity) {
    	this.activity = activity;
    }
	
	@Override
	public void onResult(ApiResult<AutoAuth> result) {
		LogUtils2.logErrorFoos("autoauth = " + result);

	}
}
