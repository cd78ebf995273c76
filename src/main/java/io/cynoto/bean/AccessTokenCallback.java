/*
 * Handles the reply to an access token request. On success it rebuilds the token data with Gson,
 * asks the ItemAction for a browser URI built from the stored base URI and that data, and opens
 * WebviewActivity with it in the "url" extra. On failure it shows a short toast. The three fields
 * are set once in the constructor and are read only in onResult.
 */
package io.cynoto.bean;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.bean.thirdparty.access.ThirdPartyAutoRequestAccessTokenResult;
import io.cynoto.bean.thirdparty.access.ThirdPartyAutoRequestAccessTokenResult.ThirdPartyAutoRequestAccessTokenResultData;
import io.cynoto.hybrid.WebviewActivity;
import io.cynoto.third.gson.Builder;
import io.cynoto.util.LogUtils2;

class AccessTokenCallback implements ResultListener<ThirdPartyAutoRequestAccessTokenResult> {
	final String baseUri;
	final Context context;
	final ItemAction itemAction;
	
	AccessTokenCallback(ItemAction itemAction, String baseUri, Context context) {
		this.itemAction = itemAction;
		this.baseUri = baseUri;
		this.context = context;
	}

	@Override
	public void onResult(ApiResult<ThirdPartyAutoRequestAccessTokenResult> apiResult) {
		if (apiResult.isSuccess()) {
			// A successful reply with no data ends here silently: no page opens and no toast
			// shows.
			if (apiResult.getFirst().getData() == null) {
				return;
			}
			Gson gson = Builder.DEFAULT.getDefaultInstance();
			// Writes the data to JSON and reads it back, so Gson builds a fresh instance of the
			// type that the type token names.
			String objectStr = gson.toJson(apiResult.getFirst().getData());
			ThirdPartyAutoRequestAccessTokenResultData data = gson.fromJson(objectStr, new AccessTokenCallbackTypeToken(this).getType());
			String browserURI = itemAction.getBrowserURI(baseUri, data);
            LogUtils2.logErrorFoos("ItemAction.initToken.browserURI:"+ browserURI);
            
			Intent intent = new Intent(context, WebviewActivity.class);
            intent.putExtra("url", browserURI);
            context.startActivity(intent);
		}else {
			Toast.makeText(context, "启动失败", Toast.LENGTH_SHORT).show();
		}
	}

}
