/*
 * Asks the server to send a verification code to sdk.mPhoneNumber and records the time of each
 * successful send.
 */
package com.lanvezo.app.login;

import android.os.AsyncTask;
import android.os.Message;

class VerifCodeTask extends AsyncTask<Object, Void, Boolean> {
	final BestvClientSdk sdk;

	VerifCodeTask(BestvClientSdk sdk) {
		this.sdk = sdk;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		return sendVerifCode(params);
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		postResult(result);
	}

	protected Boolean sendVerifCode(Object... params) {
		Boolean result = false;

		result = sdk.sendVerifCodeToPhone("https://api.mediaservice.example/user/sendcaptcha", sdk.mToken, sdk.mPhoneNumber);
		if (result) {
			// Stamped only on success, so a failed attempt keeps the previous send time.
			sdk.lastSendVerifCodeTime = System.currentTimeMillis();
		}

		return result;
	}

	protected void postResult(Boolean result) {
		// Only a failed send notifies sdk.mHandler, with message code 5; success posts nothing.
		if (!result) {
			Message msg = new Message();
			msg.what = 5;
			sdk.mHandler.sendMessage(msg);
		}
	}
}
