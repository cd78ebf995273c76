/*
 * Reloads the current user's info with the sdk's token in the background and recomputes the user
 * type. It then signals sdk.mHandler with message code 4 and does not attach the Boolean result.
 */
package com.lanvezo.app.login;

import android.os.AsyncTask;
import android.os.Message;

class UserInfoTask extends AsyncTask<Object, Void, Boolean> {
	final BestvClientSdk sdk;

	UserInfoTask(BestvClientSdk sdk) {
		this.sdk = sdk;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		return loadUserInfo(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		postResult(result);
	}

	protected Boolean loadUserInfo(Object... params) {
		sdk.userInfo = sdk.getUserInfo("https://api.mediaservice.example/user/orderList", sdk.mToken);
		// The user type is recomputed even when userInfo comes back null; only the return value
		// reflects that case.
		sdk.userType = sdk.analyseUserType(sdk.userInfo);

		if (sdk.userInfo != null) return true;
		return false;
	}

	protected void postResult(Boolean result) {
		Message msg = new Message();
		msg.what = 4;
		sdk.mHandler.sendMessage(msg);
	}
}
