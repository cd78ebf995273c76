/*
 * Describes what happens when an item view is clicked, and carries it out. The type string picks
 * between opening uri in WebviewActivity and starting the activity class named by uri, with params
 * giving an id or group id. goAction reports ad clicks first, then dispatches on the type. Web
 * actions tied to a client id go through replaceClientId and initToken, which request an access
 * token and hand the cleaned uri to the callback. appendParams and getBrowserURI render token data
 * as query parameters.
 */
package io.cynoto.bean;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.api.PlatformApi;
import io.cynoto.app.AppState;
import io.cynoto.bean.thirdparty.access.ThirdPartyAutoRequestAccessTokenResult.ThirdPartyAutoRequestAccessTokenResultData;
import io.cynoto.constant.PrefKey;
import io.cynoto.hybrid.WebviewActivity;
import io.cynoto.util.LogUtils2;
import io.cynoto.util.PrefsStore;
import io.cynoto.third.gson.Builder;
import io.cynoto.third.viewbuilder.click.ActionType;
import io.cynoto.ui.view.ClickAction;
import io.cynoto.viewbuilder.Dataitem;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ItemAction{
	
	private String type;
	/**
	 * Web address for WEBVIEW actions, fully qualified activity class name for ACTIVITY actions.
	 */
	private String uri;
	/**
	 * Either "id=<value>" for an item id or, in any other non-empty form, a group id; see
	 * goAction.
	 */
	String params;
	/**
	 * When set, web actions request a token for this client instead of opening the page directly.
	 */
	private String clientId;
	boolean isFromGMNews = false;

	/**
	 * Reads the client id of ia, not of this, and acts only for one fixed value, appending the
	 * query built from token JSON saved under the BUTTERFLY_INTERACTION preference; otherwise uri
	 * comes back as passed.
	 */
	final String appendParams(String uri , ItemAction ia){
		if(!TextUtils.isEmpty(ia.getClientId()) && ia.getClientId().equals("hoodinn")){
			String objectStr = PrefsStore.getStringPref(PrefKey.BUTTERFLY_INTERACTION.getKey());
			LogUtils2.logErrorFoos("appendParams.objectStr:" + (TextUtils.isEmpty(objectStr) ? "empty" : "present"));
			if(!TextUtils.isEmpty(objectStr)){
				Type type = new AccessTokenDataTypeToken(this).getType();
				ThirdPartyAutoRequestAccessTokenResultData data = Builder.DEFAULT.getDefaultInstance().fromJson(objectStr, type);
				String str = getObjectStr(data);
				uri = uri + str;
				LogUtils2.logErrorFoos("uri appended with token params");
			}
		}
		return uri;
	}
	
	/**
	 * Returns null for null data. Adds each set field in a fixed order after "&" or "?": ints only
	 * when nonzero, strings only when non-null. Example: "page?a=1" with expiresIn 7200 and
	 * accessToken "t" gives "page?a=1&expires_in=7200&access_token=t&".
	 */
	final String getBrowserURI(String url , ThirdPartyAutoRequestAccessTokenResultData data){
		if(data == null){
			return null;
		}
		StringBuilder sb = new StringBuilder();
		if(url.indexOf("?") > -1){
			sb.append("&");
		}else{
			sb.append("?");
		}
		if(data.getResultCode() != 0){
			sb.append("result_code=");
			sb.append(data.getResultCode());
			sb.append("&");
		}
		if(data.getExpiresIn() != 0){
			sb.append("expires_in=");
			sb.append(data.getExpiresIn());
			sb.append("&");
		}
		if(data.getReExpiresIn() != 0){
			sb.append("re_expires_in=");
			sb.append(data.getReExpiresIn());
			sb.append("&");
		}
		if(data.getResultMsg() != null){
			sb.append("result_msg=");
			sb.append(data.getResultMsg());
			sb.append("&");
		}
		if(data.getAccessToken() != null){
			sb.append("access_token=");
			sb.append(data.getAccessToken());
			sb.append("&");
		}
		if(data.getTokenType() != null){
			sb.append("token_type=");
			sb.append(data.getTokenType());
			sb.append("&");
		}
		if(data.getRefreshToken() != null){
			sb.append("refresh_token=");
			sb.append(data.getRefreshToken());
			sb.append("&");
		}
		if(data.getOpenId() != null){
			sb.append("open_id=");
			sb.append(data.getOpenId());
			sb.append("&");
		}
		if(data.getClientSign() != null){
			sb.append("client_sign=");
			sb.append(data.getClientSign());
		}
		return url + sb.toString();
	}
	
	/**
	 * Same field order and rules as getBrowserURI, but always starts with "?" and returns only the
	 * query part, or null for null data.
	 */
	private String getObjectStr(ThirdPartyAutoRequestAccessTokenResultData data){
		if(data == null){
			return null;
		}
		StringBuilder sb = new StringBuilder();
		sb.append("?");
		if(data.getResultCode() != 0){
			sb.append("result_code=");
			sb.append(data.getResultCode());
			sb.append("&");
		}
		if(data.getExpiresIn() != 0){
			sb.append("expires_in=");
			sb.append(data.getExpiresIn());
			sb.append("&");
		}
		if(data.getReExpiresIn() != 0){
			sb.append("re_expires_in=");
			sb.append(data.getReExpiresIn());
			sb.append("&");
		}
		if(data.getResultMsg() != null){
			sb.append("result_msg=");
			sb.append(data.getResultMsg());
			sb.append("&");
		}
		if(data.getAccessToken() != null){
			sb.append("access_token=");
			sb.append(data.getAccessToken());
			sb.append("&");
		}
		if(data.getTokenType() != null){
			sb.append("token_type=");
			sb.append(data.getTokenType());
			sb.append("&");
		}
		if(data.getRefreshToken() != null){
			sb.append("refresh_token=");
			sb.append(data.getRefreshToken());
			sb.append("&");
		}
		if(data.getOpenId() != null){
			sb.append("open_id=");
			sb.append(data.getOpenId());
			sb.append("&");
		}
		if(data.getClientSign() != null){
			sb.append("client_sign=");
			sb.append(data.getClientSign());
		}
		return sb.toString();
	}
	
	/**
	 * The callback keeps this action, the cleaned uri and the context; the user id and user token
	 * are read from preferences at call time.
	 */
	private void initToken(Context c ,String uri , String clientId){
		AccessTokenCallback accessTokenCallback = new AccessTokenCallback(this,uri,c);
		String userId = PrefsStore.getStringPref(PrefKey.USER_ID.getKey());
		String token = PrefsStore.getStringPref(PrefKey.USER_TOKEN.getKey());
		PlatformApi.getInstance().autoRequestAccessTokenUi(clientId, userId, token, null, accessTokenCallback);
	}
	
	// Strips the clientId parameter from the uri and requests a token for that client.
	final void replaceClientId(Context c , String uri){
		// Finds the first "clientId" anywhere in the uri and treats the text from there to the
		// next "&" as the parameter.
		int startIndex = uri.indexOf("clientId");
		if(startIndex > -1){
			String substring = uri.substring(startIndex, uri.length());
			String clientIdStr = null;
			if(substring.indexOf("&") > 0){
				// Example: "page?clientId=42&a=1" gives clientIdStr "clientId=42", the uri becomes
				// "page?a=1", and the token is requested for "42".
				clientIdStr = substring.substring(0, substring.indexOf("&"));
				uri = uri.replace(clientIdStr+"&", "");
			}else{
				// As the last parameter it is removed with its leading "?" or "&", so
				// "page?a=1&clientId=42" becomes "page?a=1".
				clientIdStr = substring.substring(0, substring.length());
				uri = uri.replace("?"+clientIdStr , "").replace("&"+clientIdStr , "");
			}
			
			String[] split = clientIdStr.split("=");
			// "clientId" with no "=" or with an empty value splits into one part, so a toast is
			// shown and no token is requested.
			if(split.length >= 2){
				LogUtils2.logErrorFoos("ItemAction.replaceClientId.clientId:" +split[1]);
				initToken(c, uri, split[1]);
			}else{
				Toast.makeText(c, "启动失败", Toast.LENGTH_SHORT).show();
			}
		}else{
			// No clientId in the uri means goAction came here because the field is set, so that
			// value is used and the uri is unchanged.
			initToken(c, uri,getClientId());
		}
	}

	public String getClientId() {
		return clientId;
	}

	public String getParams() {
		return params;
	}

	public ActionType getType() {
		return ActionType.getByVal(type);
	}

	public String getUri() {
		return uri;
	}
	
	public void goAction(Dataitem dataitem , Context c){
		// Ad clicks are reported with id and res_id whatever the action type turns out to be.
		if(dataitem != null && dataitem.isAd()){
			Map<String, Object> param = new HashMap<String , Object>();
			param.put("id", dataitem.getId());
			param.put("res_id", dataitem.getResId());
			ApiCaller.call(ApiType.TYPE_GET_AD_CLICK, param);
		}
		if (null == this.getType()) {
			return;
		}
		if (this.getType().equals(ActionType.WEBVIEW)) {
			Intent intent = new Intent(c , WebviewActivity.class);
			String url = this.getUri();
			LogUtils2.logErrorFoos("setClickAction.uri = " + url);
			LogUtils2.logErrorFoos("getClientId() = " + getClientId());
			// Either source of a client id sends the click down the token path, and the page is
			// not started here.
			if(url.indexOf("clientId") > -1 || !TextUtils.isEmpty(getClientId())){
				replaceClientId(c, url);
			}else{
				intent.putExtra("url", url);
				// NEW_TASK lets the activity start from a non-Activity context.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				c.startActivity(intent);
			}
		} else if(this.getType().equals(ActionType.ACTIVITY)) {
			try {
				String groupId = null;
				String id = null;
				String strParams = this.getParams();
				if(!TextUtils.isEmpty(this.params)) {
					// "id=7" yields id "7"; any other non-empty text, such as "12", becomes
					// groupId while id stays null. The id extra is put even when it is null.
					if(this.params.startsWith("id=")) {
						id = strParams.substring(3);
					}else {
						groupId = this.params;
					}
				}
				// An unknown class name only prints the stack trace and starts nothing.
				Class<?> forName = Class.forName(this.getUri());
				Intent intent = new Intent(c, forName);
				intent.putExtra("id", id);
				if(!TextUtils.isEmpty(groupId)) {
					intent.putExtra("groupId", groupId);
				}
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				c.startActivity(intent);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	public void setClickAction(View v,Context c) {
		setClickAction(null, v, c);
	}

	public void setClickAction(Dataitem dataitem , View v,Context c) {
		ItemClickListener l = new ItemClickListener(this,v , dataitem,c);
		v.setOnClickListener(l);
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setFromGMNews(boolean isFromGMNews) {
		this.isFromGMNews = isFromGMNews;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	/**
	 * Passes the raw type, uri and params with the shared AppState.itemClickMonitor; clientId and
	 * isFromGMNews are not carried over.
	 */
	public ClickAction toClickAction(String title){
		return new ClickAction(title,type, uri, params, AppState.itemClickMonitor);
	}
	
	@Override
	public String toString() {
		return "ItemAction [type=" + type + ", uri=" + uri + ", params="
				+ params + ", isFromGMNews=" + isFromGMNews + "]";
	}
	
	
}
