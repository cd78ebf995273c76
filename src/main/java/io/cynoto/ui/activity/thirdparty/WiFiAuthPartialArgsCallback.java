/*
 * Receives the token reply for a WiFiAuthActivity request sent with code 8193, used when both open
 * id and access token were given; like the full-args callback, it only logs the outcome.
 */
package io.cynoto.ui.activity.thirdparty;

import android.util.Log;

import io.cynoto.api.ApiResult;
import io.cynoto.bean.thirdparty.access.ThirdPartyAutoRequestAccessTokenResult;

class WiFiAuthPartialArgsCallback implements
		io.cynoto.api.ApiCallback<ThirdPartyAutoRequestAccessTokenResult> {
	final WiFiAuthActivity activity;

	WiFiAuthPartialArgsCallback(WiFiAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResult<ThirdPartyAutoRequestAccessTokenResult> result) {
		if (result.isSuccess()) {
			Log.e("WiFiAuthActivity", "testOpenOauth2AutoAccessToken, result: " + result.getFirst().toString());
		} else {
			Log.e("WiFiAuthActivity", "testOpenOauth2AutoAccessToken, ERROR");
		}
	}
}
