/*
 * Opens a device session off the main thread. It fetches a device token, stores it in preferences
 * and on the shared sdk object, then loads user info and sets the user type. The Boolean outcome
 * returns to the main thread and goes to sdk.mHandler as message code 0.
 */
package com.lanvezo.app.login;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Message;

class DeviceSessionTask extends AsyncTask<Object, Void, Boolean> {
	final BestvClientSdk sdk;

	DeviceSessionTask(BestvClientSdk sdk) {
		this.sdk = sdk;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		return initSession(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		postResult(result);
	}

	protected Boolean initSession(Object... params) {
		String deviceToken = "";
		boolean result = false;

		deviceToken = sdk.mPreferences.getString("deviceToken", "");

		// The fetched token replaces the value just read from preferences. It must be non-null
		// because its length is read next.
		deviceToken = sdk.getDeviceToken("https://api.mediaservice.example/app/init", BestvClientSdk.appContext);

		if (deviceToken.length() > 0) {
			SharedPreferences.Editor edit = sdk.mPreferences.edit();
			edit.putString("deviceToken", deviceToken);
			edit.commit();

			sdk.mToken = deviceToken;
			result = true; 
		} else {
			sdk.userType = 0;
		}

		if (result) {
			sdk.userInfo = sdk.getUserInfo("https://api.mediaservice.example/user/orderList", deviceToken);
			sdk.userType = sdk.analyseUserType(sdk.userInfo);
		}

		return result;
	}

	protected void postResult(Boolean result) {
		Message msg = new Message();
		msg.what = 0;
		msg.obj = result;
		sdk.mHandler.sendMessage(msg);
	}
}
