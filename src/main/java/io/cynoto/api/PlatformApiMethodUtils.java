/*
 * Builds signed parameter maps for platform account requests (SMS registration and verification,
 * login, password change and reset, phone binding, user profile) and for OAuth2-style third-party
 * authorization, then passes each map to ApiGlobal with a matching ApiType. Every request method
 * follows the same order: start from getMap's base fields, add its own fields, compute the sign
 * from that map with MD5Util.getMd5ByMap, store it under "sign", then dispatch. Because the sign
 * is computed before it is added, only fields put before that step are covered by it. Each call
 * builds a fresh map, so requests share no mutable state; results arrive through a SilentCallback
 * or UICallback typed to the expected bean.
 */
package io.cynoto.api;

import android.text.TextUtils;
import android.util.Log;

import io.cynoto.bean.AutoAuth;
import io.cynoto.bean.thirdparty.access.ThirdPartyAutoRequestAccessTokenResult;
import io.cynoto.bean.thirdparty.access.ThirdPartyQueryScopeResult;
import io.cynoto.bean.thirdparty.access.ThirdPartyRequestAccessTokenResult1;
import io.cynoto.bean.thirdparty.access.ThirdPartyRequestAccessTokenResult2;
import io.cynoto.bean.thirdparty.access.ThirdPartyRequestAuthCodeResult;
import io.cynoto.bean.thirdparty.access.ThirdPartyVerifyAccessTokenResult;
import io.cynoto.utils.DeviceUtils;
import io.cynoto.utils.MD5Util;
import io.cynoto.utils.SharedPreferencesUtils;

import java.util.Map;
import java.util.TreeMap;

public class PlatformApiMethodUtils {

	private final static String TAG = "PlatformApiMethodUtils";
	/**
	 * Created when the class loads, so getInstance always returns this same non-null object and
	 * needs no locking.
	 */
	private final static PlatformApiMethodUtils platformApiMethodUtils = new PlatformApiMethodUtils();
	
	private PlatformApiMethodUtils(){}

	/**
	 * Request methods are instance methods reached through this accessor, while getMap stays
	 * static and can be used without it.
	 */
	public static PlatformApiMethodUtils getInstance(){
		return platformApiMethodUtils;
	}
	
	/**
	 * Returns a new map on each call, holding the three fields every request starts with; the
	 * timestamp is whole seconds, e.g. 1700000000123 ms / 1000 gives 1700000000 (long division
	 * drops the remainder).
	 */
	public static Map<String, Object> getMap() {
		// A TreeMap keeps keys in alphabetical order, so iterating it yields the same sequence no
		// matter the order of the put calls below; it also accepts null values, which some callers
		// pass.
		Map<String, Object> map = new TreeMap<String, Object>();

		map.put("app_id", "android");
		map.put("sign_method", "md5");
		map.put("timestamp", System.currentTimeMillis() / 1000);

		return map;
	}

	public void getSidToToken(String sid, SilentCallback<AutoAuth> silentCallback) {
		Map<String, Object> map = getMap();
		map.put("sid", sid);		

		// The hash is taken before "sign" exists in the map, so the sign never covers itself; a
		// field added after this point would be sent but left out of the sign.
		String text = MD5Util.getMd5ByMap(map);
		
		map.put("sign", text);
		
		// The same map, now carrying "sign", becomes the request parameters; the outcome is
		// delivered to silentCallback.
		ApiGlobal.executeSilentApi(ApiType.TYPE_GET_PLATFORM_SID_TO_TOKEN, map, silentCallback);
	}

	public void getRegisterSms(String phone, String uuid, SilentCallback<AutoAuth> silentCallback) {
		Map<String, Object> map = getMap();
		map.put("phone", phone);
		map.put("client_soft_id", uuid);
		// The value from DeviceUtils.getMac() is sent as client_hard_id, alongside the
		// caller-supplied client_soft_id.
		String clientHardId = DeviceUtils.getMac();
		map.put("client_hard_id", clientHardId);

		String text = MD5Util.getMd5ByMap(map);
		map.put("sign", text);
		
		// Dispatched with executeSilentApiImmediately, whereas the other SMS requests in this
		// class go through executeSilentApi.
		ApiGlobal.executeSilentApiImmediately(ApiType.TYPE_GET_PLATFORM_REGISTER_SMS, map, silentCallback);
	}

	public void getVerifyRegisterSms(String phoneNum, String verifyNum, SilentCallback<AutoAuth> silentCallback){
		Map<String, Object> map = getMap();
		map.put("phone", phoneNum);
		map.put("vc", verifyNum);

		String text = MD5Util.getMd5ByMap(map);
		map.put("sign", text);
		
		ApiGlobal.executeSilentApi(ApiType.TYPE_GET_PLATFORM_VERIFY_REGISTER_SMS, map, silentCallback);
	}

	public void login(String phone, String passwd, String uuid, SilentCallback<AutoAuth> silentCallback){
		Map<String, Object> map = getMap();
		map.put("phone", phone);
		map.put("passwd", passwd);
		String clientHardId = DeviceUtils.getMac();
		map.put("client_hard_id", clientHardId);
		map.put("client_soft_id", uuid);

		String text = MD5Util.getMd5ByMap(map);
		map.put("sign", text);
		
		ApiGlobal.executeSilentApi(ApiType.TYPE_GET_PLATFORM_LOGIN, map, silentCallback);
	}

	public void verifyUser(String user_id, String user_token, SilentCallback<AutoAuth> silentCallback){
		Map<String, Object> map = getMap();
		map.put("user_id", user_id);
		map.put("user_token", user_token);

		String text = MD5Util.getMd5ByMap(map);
		map.put("sign", text);
		
		ApiGlobal.executeSilentApi(ApiType.TYPE_GET_PLATFORM_VERIFY, map, silentCallback);
	}

	/**
	 * Despite the parameter name, this takes a UICallback and is dispatched with executeApiForUI
	 * rather than the silent executor.
	 */
	public void validatePass(String user_id, String user_token, String passwd, UICallback<AutoAuth> silentCallback){
		Map<String, Object> map = getMap();
		map.put("user_id", user_id);
		map.put("user_token", user_token);
		map.put("passwd", passwd);

		String text = MD5Util.getMd5ByMap(map);
		map.put("sign", text);
		
		ApiGlobal.executeApiForUI(ApiType.TYPE_GET_PLATFORM_VALIDATE_PASS, map, silentCallback);
	}

	public void modifyPass(String user_id, String user_token, String pass_token, String new_passwd, SilentCallback<AutoAuth> silentCallback){
		Map<String, Object> map = getMap();
		map.put("user_id", user_id);
		map.put("user_token", user_token);
		map.put("pass_token", pass_token);
		map.put("new_passwd", new_passwd);

		String text = MD5Util.getMd5ByMap(map);
		map.put("sign", text);
		
		ApiGlobal.executeSilentApi(ApiType.TYPE_GET_PLATFORM_MODIFY_PASS, map, silentCallback);
	}

	public void resetPassSms(String phone,String uuid,SilentCallback<AutoAuth> silentCallback){
		Map<String, Object> map = getMap();
		map.put("phone", phone);
		map.put("client_soft_id", uuid);

		String text = MD5Util.getMd5ByMap(map);
		map.put("sign", text);
		
		ApiGlobal.executeSilentApi(ApiType.TYPE_GET_PLATFORM_RESET_PASS_SMS, map, silentCallback);
	}

	public void verifyResetPassSms(String phoneNum, String verifyNum,String verifyToken, SilentCallback<AutoAuth> silentCallback){
		Map<String, Object> map = getMap();
		map.put("phone", phoneNum);
		map.put("vc", verifyNum);
		
		// TextUtils.isEmpty is true for null and for "", so in either case verify_token is left
		// out of both the request and the sign input.
		if(!TextUtils.isEmpty(verifyToken)){
			map.put("verify_token", verifyToken);
		}
		
		String text = MD5Util.getMd5ByMap(map);
		map.put("sign", text);
		
		ApiGlobal.executeSilentApi(ApiType.TYPE_GET_PLATFORM_VERIFY_RESET_PASS_SMS, map, silentCallback);
	}

	public void bindSms(String phone, String userId,String userToken,String smsToken,String uuid, SilentCallback<AutoAuth> silentCallback){
		Map<String, Object> map = getMap();
		map.put("user_id",userId);
		map.put("user_token",userToken);
		map.put("phone", phone);
		
		// sms_token is optional here; phone, user_id, user_token and client_soft_id are always
		// put, even when null.
		if(!TextUtils.isEmpty(smsToken)){
			map.put("sms_token", smsToken);
		}
		map.put("client_soft_id", uuid);

		String text = MD5Util.getMd5ByMap(map);
		map.put("sign", text);
		
		ApiGlobal.executeSilentApi(ApiType.TYPE_GET_PLATFORM_BIND_SMS, map, silentCallback);
	}

	public void verifyBindSms(String phone, String userId,String userToken,String smsToken,String vc, SilentCallback<AutoAuth> silentCallback){
		Map<String, Object> map = getMap();
		map.put("user_id",userId);
		map.put("user_token",userToken);
		map.put("phone", phone);
		// Both sms_token and vc are optional; with both empty, only the base fields, user_id,
		// user_token and phone are signed and sent.
		if(!TextUtils.isEmpty(smsToken)){
			map.put("sms_token", smsToken);
		}
		if(!TextUtils.isEmpty(vc)){
			map.put("vc", vc);
		}

		String text = MD5Util.getMd5ByMap(map);
		map.put("sign", text);
		
		ApiGlobal.executeSilentApi(ApiType.TYPE_GET_PLATFORM_VERIFY_BIND_SMS, map, silentCallback);
	}

	public void resetPass(String user_id, String user_token, String sms_token, String new_passwd, UICallback<AutoAuth> silentCallback){
		Map<String, Object> map = getMap();
		map.put("user_id", user_id);
		map.put("user_token", user_token);
		// Unlike bindSms, sms_token is put unconditionally here, so a null value still becomes a
		// key in the map.
		map.put("sms_token", sms_token);
		map.put("new_passwd", new_passwd);

		String text = MD5Util.getMd5ByMap(map);
		map.put("sign", text);
		
		ApiGlobal.executeApiForUI(ApiType.TYPE_GET_PLATFORM_RESET_PASS, map, silentCallback);
	}

	public void validatePhoneSms(String user_id, String user_token, SilentCallback<AutoAuth> silentCallback){
		Map<String, Object> map = getMap();
		map.put("user_id", user_id);
		map.put("user_token", user_token);
		
		// The soft id is read from shared preferences under "uuid" instead of taken as a
		// parameter; if nothing is stored, the default null is put as client_soft_id.
		String uuid = SharedPreferencesUtils.getValue("uuid", null);
		
		map.put("client_soft_id", uuid);

		String text = MD5Util.getMd5ByMap(map);
		map.put("sign", text);
		
		ApiGlobal.executeSilentApi(ApiType.TYPE_GET_PLATFORM_VALIDATE_PHONE_SMS, map, silentCallback);
	}

	public void verifyValidatePhoneSms(String user_id, String user_token, String vc, SilentCallback<AutoAuth> silentCallback){
		Map<String, Object> map = getMap();
		map.put("user_id", user_id);
		map.put("user_token", user_token);
		map.put("vc", vc);

		String text = MD5Util.getMd5ByMap(map);
		map.put("sign", text);
		
		ApiGlobal.executeSilentApi(ApiType.TYPE_GET_PLATFORM_VERIFY_VALIDATE_PHONE_SMS, map, silentCallback);
	}

	public void isCanRegister(String phone, String client_soft_id, UICallback<AutoAuth> uiCallback){
		Map<String, Object> map = getMap();
		map.put("phone", phone);
		map.put("client_soft_id", client_soft_id);

		String text = MD5Util.getMd5ByMap(map);
		map.put("sign", text);
		
		ApiGlobal.executeApiForUI(ApiType.TYPE_GET_PLATFORM_CAN_REGISTER, map, uiCallback);
	}
	
	public void updateUserInfo(String user_id, String user_token, String nick_name,String user_referee,String gender,String birthday, String avatar, UICallback<AutoAuth> uiCallback){
		Map<String, Object> map = getMap();
		map.put("user_id", user_id);
		map.put("user_token", user_token);
		
		// Each profile field is sent only when non-empty; e.g. nick_name "Ann", gender "" and the
		// rest null yields a map of the three base fields plus user_id, user_token and nick_name
		// before signing.
		if(!TextUtils.isEmpty(nick_name)){
			map.put("nick_name", nick_name);
		}
		
		
		if(!TextUtils.isEmpty(user_referee)){
			// The user_referee parameter is sent under the key "referee".
			map.put("referee", user_referee);
		}
		
		
		if(!TextUtils.isEmpty(gender)){
			map.put("gender", gender);
		}
		
		
		if(!TextUtils.isEmpty(birthday)){
			map.put("birthday", birthday);
		}
		
		if(!TextUtils.isEmpty(avatar)){
			map.put("avatar", avatar);
		}
		

		String text = MD5Util.getMd5ByMap(map);
		map.put("sign", text);
		
		// The profile update's outcome is routed through executeApiForUI to uiCallback, as is
		// queryUserInfo below.
		ApiGlobal.executeApiForUI(ApiType.TYPE_GET_PLATFORM_UPDATE_USER_INFO, map, uiCallback);
	}
	public void queryUserInfo(String user_id, String user_token, UICallback<AutoAuth> uiCallback){
		Map<String, Object> map = getMap();
		map.put("user_id", user_id);
		map.put("user_token", user_token);

		String text = MD5Util.getMd5ByMap(map);
		map.put("sign", text);
		
		ApiGlobal.executeApiForUI(ApiType.TYPE_GET_PLATFORM_QUERY_USER_INFO, map, uiCallback);
	}
	

	public void checkNickName(String nickName, String clientSoftId, UICallback<AutoAuth> uiCallback){
		Map<String, Object> map = getMap();
		map.put("nick_name", nickName);
		map.put("client_soft_id", clientSoftId);

		String text = MD5Util.getMd5ByMap(map);
		map.put("sign", text);
		
		ApiGlobal.executeApiForUI(ApiType.TYPE_GET_PLATFORM_CHECK_NICK_NAME, map, uiCallback);
	}


	/**
	 * Starts the third-party authorization group; each of these methods takes a callback typed to
	 * its own result bean rather than AutoAuth.
	 */
	public void testOpenOauth2QueryScope(String clientId,SilentCallback<ThirdPartyQueryScopeResult> silentCallback){
		Map<String, Object> map = getMap();
		map.put("client_id", clientId);
		
		String text = MD5Util.getMd5ByMap(map);
		map.put("sign", text);
		
		ApiGlobal.executeSilentApiImmediately(ApiType.TYPE_POST_THIRD_PARTY_SCOPE_AUTH, map, silentCallback);
	}
	
	
	
	/**
	 * Sends phone and passwd together with client_id, scope and state; none is checked for
	 * emptiness, so null values are signed and sent as given.
	 */
	public void testOpenOauth2AuthorizeCode(String clientId,String phone,String passwd,String scope,String state,SilentCallback<ThirdPartyRequestAuthCodeResult> silentCallback){
		Map<String, Object> map = getMap();
		map.put("client_id", clientId);
		map.put("phone", phone);
		map.put("passwd", passwd);
		map.put("scope", scope);
		map.put("state", state);

		String text = MD5Util.getMd5ByMap(map);
		map.put("sign", text);
		
		ApiGlobal.executeSilentApiImmediately(ApiType.TYPE_POST_THIRD_PARTY_LOGIN_AUTH, map, silentCallback);
	}
	
	
	public void testOpenOauth2AuthorizeToken(String clientId,String grantType,String code,String clientSign,SilentCallback<ThirdPartyRequestAccessTokenResult1> silentCallback){
		Map<String, Object> map = getMap();
		map.put("client_id", clientId);
		map.put("grant_type", grantType);
		map.put("code", code);
		// client_sign is an ordinary field here, so it is also part of the input to this request's
		// own sign.
		map.put("client_sign", clientSign);

		String text = MD5Util.getMd5ByMap(map);
		map.put("sign", text);
		
		ApiGlobal.executeSilentApiImmediately(ApiType.TYPE_POST_THIRD_PARTY_REQUEST_ACCESS_TOKEN1, map, silentCallback);
	}
	
	
	public void testOpenOauth2AuthorizeAccessToken(String clientId,String phone,String passwd,String scope,String state,SilentCallback<ThirdPartyRequestAccessTokenResult2> silentCallback){
		Map<String, Object> map = getMap();
		map.put("client_id", clientId);
		map.put("phone", phone);
		map.put("passwd", passwd);
		map.put("scope", scope);
		map.put("state", state);

		String text = MD5Util.getMd5ByMap(map);
		map.put("sign", text);
		
		// Of the third-party requests, this is the only one dispatched with executeSilentApi
		// instead of executeSilentApiImmediately.
		ApiGlobal.executeSilentApi(ApiType.TYPE_POST_THIRD_PARTY_REQUEST_ACCESS_TOKEN2, map, silentCallback);
	}
	
	
	public void testOpenOauth2AuthorizeValidateAccessToken(String clientId,String openId,String accessToken,String scope,SilentCallback<ThirdPartyVerifyAccessTokenResult> silentCallback){
		Map<String, Object> map = getMap();
		map.put("client_id", clientId);
		map.put("open_id", openId);
		map.put("access_token", accessToken);
		map.put("scope", scope);

		String text = MD5Util.getMd5ByMap(map);
		map.put("sign", text);
		
		// open_id and access_token are sent unchecked, so null values reach the map as given.
		ApiGlobal.executeSilentApiImmediately(ApiType.TYPE_POST_THIRD_PARTY_VERIFY_ACCESS_TOKEN, map, silentCallback);
	}
	
	public void testOpenOauth2AutoAccessToken(String clientId,String userId,String userToken,String scope,SilentCallback<ThirdPartyAutoRequestAccessTokenResult> silentCallback){
		Map<String, Object> map = getMap();
		map.put("client_id", clientId);
		
		// user_id and scope are optional, while user_token is always put; with an empty userId and
		// scope the signed map holds only the base fields, client_id and user_token.
		if(!TextUtils.isEmpty(userId)){
			map.put("user_id", userId);
		}
		
		map.put("user_token", userToken);
		
		if(!TextUtils.isEmpty(scope)){
			map.put("scope", scope);
		}
		

		String text = MD5Util.getMd5ByMap(map);
		map.put("sign", text);
		
		// only the parameter names are logged, the values hold the user token
		Log.e(TAG, "testOpenOauth2AutoAccessToken, keys: " + map.keySet());
		
		// The signed map, including "sign", is the request body; the result arrives as a
		// ThirdPartyAutoRequestAccessTokenResult on silentCallback.
		ApiGlobal.executeSilentApiImmediately(ApiType.TYPE_POST_THIRD_PARTY_AUTO_REQUEST_ACCESS_TOKEN, map, silentCallback);
	}
	
}
