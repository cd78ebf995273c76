/*
 * Logs a user in with the stored phone number and a verification code, swapping the device token
 * for a user token. On success it saves the token and reloads user info and user type. In either
 * case sdk.mHandler gets message code 4 with no result attached.
 */
package com.lanvezo.app.login;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Message;

class UserLoginTask extends AsyncTask<Object, Void, Boolean> {
	final BestvClientSdk sdk;
	private final String verifCode;

	UserLoginTask(BestvClientSdk sdk, String verifCode) {
		this.sdk = sdk;
		this.verifCode = verifCode;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		return registerUser(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		postResult(result);
	}
	
	protected Boolean registerUser(Object... params) {
		String userToken = "";
		boolean result = false;

		// The call must not return null because its length is read. An empty string yields false
		// and leaves sdk.mToken as it was.
		userToken = sdk.registerBestvUserAndGetToken("https://api.mediaservice.example/user/sdkLogin", sdk.mToken, sdk.mPhoneNumber, verifCode);
		if (userToken.length() > 0) {
			sdk.mToken = userToken;

			SharedPreferences.Editor edit = sdk.mPreferences.edit();
			// Stored under "userToken", a separate key from the "deviceToken" saved at session
			// start.
			edit.putString("userToken", sdk.mToken);
			edit.commit();

			sdk.userInfo = sdk.getUserInfo("https://api.mediaservice.example/user/orderList", sdk.mToken);
			sdk.userType = sdk.analyseUserType(sdk.userInfo);
			result = true; 
		}

		return result;
	}

	protected void postResult(Boolean result) {
		Message msg = new Message();
		msg.what = 4;
		sdk.mHandler.sendMessage(msg);
	}
}
