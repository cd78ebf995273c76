/*
 * Callback for OAuth2Activity's direct access token request; a successful result is only logged,
 * and a failed one is ignored without closing any dialog.
 */
package io.cynoto.ui.activity.thirdparty;

import android.util.Log;

import io.cynoto.api.ApiResult;
import io.cynoto.bean.thirdparty.access.ThirdPartyRequestAccessTokenResult2;

class GetTokenCallback implements
		io.cynoto.api.ApiCallback<ThirdPartyRequestAccessTokenResult2> {
	final OAuth2Activity activity;

	GetTokenCallback(OAuth2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResult<ThirdPartyRequestAccessTokenResult2> result) {
		if (result.isSuccess()) {
			Log.e("OAuth2Activity", "testOpenOauth2AuthorizeAccessToken, result: " + result.toString());
		}
	}
}
