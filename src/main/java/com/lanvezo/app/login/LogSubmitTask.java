/*
 * Sends one tracking log entry in the background, using the sdk's current token and built from an
 * action name plus optional extra fields; postResult passes the outcome nowhere.
 */
package com.lanvezo.app.login;

import android.os.AsyncTask;

import java.util.HashMap;

class LogSubmitTask extends AsyncTask<Object, Void, Boolean> {
	final BestvClientSdk sdk;
	private final String action;
	private final HashMap extras;

	LogSubmitTask(BestvClientSdk sdk, String action, HashMap extras) {
		this.sdk = sdk;
		this.action = action;
		this.extras = extras;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		return submitLog(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		postResult(result);
	}

	protected Boolean submitLog(Object... params) {
		HashMap param = new HashMap();
		param.put("action", action);
		// Extras are merged after the action, so an extras entry keyed "action" overrides it.
		if (extras != null) param.putAll(extras);
		return sdk.submitLog("https://api.mediaservice.example/track/logger", sdk.mToken, param);
	}

	protected void postResult(Boolean result) {
	}
}
