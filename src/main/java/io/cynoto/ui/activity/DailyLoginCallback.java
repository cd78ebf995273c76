/*
 * Result listener for the daily login call: it stores the login value it was built with under the
 * "daily_login" preference.
 */
package io.cynoto.ui.activity;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.util.PrefsStore;

class DailyLoginCallback implements ResultListener<Void> {

	final HomeActivity activity;
	final String loginValue;
	
	DailyLoginCallback(HomeActivity activity, String loginValue) {
		this.activity = activity;
		this.loginValue = loginValue;
	}
	
	@Override
	public void onResult(ApiResult<Void> result) {
		// The result is not checked, so a failed call stores the value too.
		PrefsStore.putStringPref("daily_login", loginValue);//记录已经签到过了
	}
}
