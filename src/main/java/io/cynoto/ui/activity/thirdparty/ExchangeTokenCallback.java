/*
 * Callback for OAuth2Activity's code-for-token exchange request; on success it only logs the
 * result, and a failure produces no output and no state change.
 */
package io.cynoto.ui.activity.thirdparty;

import android.util.Log;

import io.cynoto.api.ApiResult;
import io.cynoto.bean.thirdparty.access.ThirdPartyRequestAccessTokenResult1;

class ExchangeTokenCallback implements
		io.cynoto.api.ApiCallback<ThirdPartyRequestAccessTokenResult1> {
	final OAuth2Activity activity;

	ExchangeTokenCallback(OAuth2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResult<ThirdPartyRequestAccessTokenResult1> result) {
		if (result.isSuccess()) {
			Log.e("OAuth2Activity", "testOpenOauth2AuthorizeToken, result: " + result.toString());
		}
	}
}
