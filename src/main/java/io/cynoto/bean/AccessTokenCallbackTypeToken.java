/*
 * A named Gson TypeToken whose getType() yields the token data class; AccessTokenCallback passes
 * it to fromJson when it rebuilds the data.
 */
package io.cynoto.bean;

import com.google.gson.reflect.TypeToken;

import io.cynoto.bean.thirdparty.access.ThirdPartyAutoRequestAccessTokenResult.ThirdPartyAutoRequestAccessTokenResultData;

class AccessTokenCallbackTypeToken extends
		TypeToken<ThirdPartyAutoRequestAccessTokenResultData> {
	final AccessTokenCallback callback;
	
	AccessTokenCallbackTypeToken(AccessTokenCallback callback) {
		super();
		this.callback = callback;
	}

}
