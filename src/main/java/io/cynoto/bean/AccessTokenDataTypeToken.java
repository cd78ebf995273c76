/*
 * A Gson TypeToken for the same token data class as the callback's token, built here with an
 * ItemAction instead.
 */
package io.cynoto.bean;

import com.google.gson.reflect.TypeToken;

import io.cynoto.bean.thirdparty.access.ThirdPartyAutoRequestAccessTokenResult.ThirdPartyAutoRequestAccessTokenResultData;

class AccessTokenDataTypeToken extends
		TypeToken<ThirdPartyAutoRequestAccessTokenResultData> {
	final ItemAction itemAction;
	
	AccessTokenDataTypeToken(ItemAction itemAction) {
		super();
		this.itemAction = itemAction;
	}

}
