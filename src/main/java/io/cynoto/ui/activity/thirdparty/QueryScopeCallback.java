/*
 * Handles the scope query reply for OAuth2Activity. On success it builds a Bundle with the client
 * id, the stored user id and token, and a fixed wifi_connect scope. It posts that Bundle to the
 * activity's handler as the auto token request. On failure it closes the wait dialog and logs. The
 * dialog stays open on success because AutoAccessTokenCallback closes it at the end of the next
 * step.
 */
package io.cynoto.ui.activity.thirdparty;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import io.cynoto.api.ApiResult;
import io.cynoto.bean.thirdparty.access.ThirdPartyQueryScopeResult;
import io.cynoto.constant.PrefKey;
import io.cynoto.util.PrefsStore;

class QueryScopeCallback implements
		io.cynoto.api.ApiCallback<ThirdPartyQueryScopeResult> {
	final OAuth2Activity activity;
	final String clientId;

	QueryScopeCallback(OAuth2Activity activity, String clientId) {
		this.activity = activity;
		this.clientId = clientId;
	}

	@Override
	public void onResult(ApiResult<ThirdPartyQueryScopeResult> result) {
		if (result.isSuccess()) {
			Log.e("OAuth2Activity", "testOpenOauth2QueryScope, result: " + result.getFirst().toString());
			Bundle tmpBundle = new Bundle();

			tmpBundle.putString("client_id", clientId);
			tmpBundle.putString("user_id", PrefsStore.getStringPref(PrefKey.USER_ID.getKey()));
			tmpBundle.putString("user_token", PrefsStore.getStringPref(PrefKey.USER_TOKEN.getKey()));
			tmpBundle.putString("scope", "wifi_connect");

			// only the keys are logged, the bundle holds the user token
			Log.e("OAuth2Activity", "testOpenOauth2QueryScope, bundle: " + tmpBundle.keySet());

			Message msg = activity.mHandler.obtainMessage();
			// THIRDPARTY_REQUEST_AUTO_ACCESS_TOKEN of OAuth2Activity
			msg.what = 4100;
			msg.obj = tmpBundle;
			activity.mHandler.sendMessage(msg);
		} else {
			activity.waitDialogClose();
			Log.e("OAuth2Activity", "testOpenOauth2QueryScope, ERROR");
		}
	}
}
