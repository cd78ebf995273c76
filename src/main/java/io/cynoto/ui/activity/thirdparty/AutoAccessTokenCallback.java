/*
 * Handles the platform's reply to the automatic access token request made by OAuth2Activity. On
 * success, with a non-null result and data, it copies the token fields into a Bundle. It hands
 * that Bundle to openThirdAppActivity, which launches the calling app with it. A failed result is
 * only logged.
 */
package io.cynoto.ui.activity.thirdparty;

import android.os.Bundle;
import android.util.Log;

import io.cynoto.api.ApiResult;
import io.cynoto.bean.thirdparty.access.ThirdPartyAutoRequestAccessTokenResult;
import io.cynoto.util.LogUtils2;

class AutoAccessTokenCallback implements
		io.cynoto.api.ApiCallback<ThirdPartyAutoRequestAccessTokenResult> {
	final OAuth2Activity activity;

	AutoAccessTokenCallback(OAuth2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResult<ThirdPartyAutoRequestAccessTokenResult> result) {
		// Closed before any branch, so the dialog does not stay open on failure or when the result
		// or data is missing.
		activity.waitDialogClose();
		if (result.isSuccess()) {
			if (result.getFirst() != null) {
				Log.e("OAuth2Activity", "testOpenOauth2AutoAccessToken, result: " + result.getFirst().toString());

				LogUtils2.logErrorFoos("result === " + result.getFirst());

				ThirdPartyAutoRequestAccessTokenResult.ThirdPartyAutoRequestAccessTokenResultData data =
						result.getFirst().getData();

				if (data != null) {
					// 跳转到客户端
					Bundle tmpBundle = new Bundle();
					tmpBundle.putString("access_token", data.getAccessToken());
					tmpBundle.putString("token_type", data.getTokenType());
					tmpBundle.putInt("expires_in", data.getExpiresIn());
					tmpBundle.putString("refresh_token", data.getRefreshToken());
					tmpBundle.putInt("re_expires_in", data.getReExpiresIn());
					tmpBundle.putString("open_id", data.getOpenId());
					tmpBundle.putString("client_sign", data.getClientSign());

					activity.openThirdAppActivity(tmpBundle);
				}
			}
		} else {
			Log.e("OAuth2Activity", "testOpenOauth2AutoAccessToken, ERROR");
		}
	}
}
