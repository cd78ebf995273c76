/*
 * Wraps the platform's account and third-party authorization calls behind a singleton that holds
 * no state. Every request method follows the same sequence: createBaseParams starts a key-sorted
 * map with app_id, sign_method and timestamp; the method adds its own fields, some only when
 * non-empty; Md5Utils.md5OfMap hashes the map; the hash is stored under sign; and the map goes to
 * ApiCaller along with an ApiType. The sign must be computed after every other field is put,
 * because anything added later is not part of its input. Methods differ in dispatch: callSync or
 * callAsync with an ApiCallback, or callAsyncWithUICallback with a ResultListener.
 */
package io.cynoto.api;

import android.text.TextUtils;
import android.util.Log;

import io.cynoto.app.AppState;
import io.cynoto.bean.AutoAuth;
import io.cynoto.bean.thirdparty.access.ThirdPartyAutoRequestAccessTokenResult;
import io.cynoto.bean.thirdparty.access.ThirdPartyQueryScopeResult;
import io.cynoto.bean.thirdparty.access.ThirdPartyRequestAccessTokenResult1;
import io.cynoto.bean.thirdparty.access.ThirdPartyRequestAccessTokenResult2;
import io.cynoto.util.DeviceInfo;
import io.cynoto.util.LogUtils2;
import io.cynoto.util.Md5Utils;
import io.cynoto.util.PrefsStore;
import io.cynoto.ui.activity.base.BaseActivity;

import java.util.Map;
import java.util.TreeMap;

public class PlatformApi {

    /**
     * Created eagerly. It is the class's only field, so calls share no state through this class.
     */
    private static final PlatformApi INSTANCE = new PlatformApi();

    private PlatformApi() {
    }

    public static PlatformApi getInstance() {
        return INSTANCE;
    }

    /**
     * Returns a fresh TreeMap on every call, so each request starts clean and keys stay in sorted
     * order. TreeMap rejects null keys but accepts null values. timestamp is in whole seconds:
     * 12345678 ms gives 12345.
     */
    public static Map<String, Object> createBaseParams() {

        Map<String, Object> paramsMap = new TreeMap<String, Object>();
        // 平台id
        paramsMap.put("app_id", "android");
        // 验签方式
        paramsMap.put("sign_method", "md5");
        // 时间戳
        paramsMap.put("timestamp", System.currentTimeMillis() / 1000);
        return paramsMap;

    }

    /**
     * 获取第三方应用的授权范围
     */
    public void queryThirdPartyScope(String client_id, ApiCallback<ThirdPartyQueryScopeResult> callback) {
        Map<String, Object> params = createBaseParams();

        // client_id is put even if null or empty.
        params.put("client_id", client_id);

        // 签名
        String sign = Md5Utils.md5OfMap(params);
        params.put("sign", sign);

        // Dispatched with callSync, like registerWithSms, requestAccessToken1 and
        // autoRequestAccessToken.
        ApiCaller.callSync(ApiType.TYPE_POST_THIRD_PARTY_SCOPE_AUTH, params, callback);
    }

    /**
     * 注册验证短信验证码
     * 
     * @param phone 用户手机号
     * @param vc    短信验证码
     */
    public void verifyRegisterSms(String phone, String vc, ApiCallback<AutoAuth> callback) {
        Map<String, Object> paramsMap = createBaseParams();
        paramsMap.put("phone", phone);
        // 短信验证码
        paramsMap.put("vc", vc);
        // gw_id is sent, and included in the sign, only when AppState holds a non-empty token;
        // login applies the same rule.
        if (!TextUtils.isEmpty(AppState.getToken())) {
            //gateway ID
            paramsMap.put("gw_id", AppState.getToken());
        }
        // 签名
        String sign = Md5Utils.md5OfMap(paramsMap);
        paramsMap.put("sign", sign);

        ApiCaller.callAsync(ApiType.TYPE_GET_PLATFORM_VERIFY_REGISTER_SMS, paramsMap, callback);
    }

    /**
     * 可否注册校验
     * 
     * @param phone           用户手机号
     * @param client_soft_id  客户端本地的UUID
     */
    public void canRegister(String phone, String client_soft_id, ResultListener<AutoAuth> callback) {
        Map<String, Object> paramsMap = createBaseParams();
        paramsMap.put("phone", phone);
        paramsMap.put("client_soft_id", client_soft_id);
        // client_version comes from BaseActivity.getVersionName and is omitted when empty, which
        // keeps it out of both the request and the sign.
        String clientVersion = BaseActivity.getVersionName();
        if (!TextUtils.isEmpty(clientVersion)) {
            paramsMap.put("client_version", clientVersion);
        }
        // 签名
        String sign = Md5Utils.md5OfMap(paramsMap);
        paramsMap.put("sign", sign);

        ApiCaller.callAsyncWithUICallback(ApiType.TYPE_GET_PLATFORM_CAN_REGISTER, paramsMap, callback);
    }

    /**
     * @param phone           用户手机号
     * @param passwd          密码
     * @param client_soft_id  客户端本地的UUID
     */
    public void registerWithSms(String phone, String passwd, String client_soft_id, ApiCallback<AutoAuth> callback) {

        Map<String, Object> paramsMap = createBaseParams();
        paramsMap.put("phone", phone);
        paramsMap.put("passwd", passwd);
        paramsMap.put("client_soft_id", client_soft_id);
        // client_hard_id is put unconditionally here, whereas login adds it only when non-empty; a
        // null value would still be stored in the map.
        paramsMap.put("client_hard_id", DeviceInfo.getMacAddress2());
        String clientVersion = BaseActivity.getVersionName();
        if (!TextUtils.isEmpty(clientVersion)) {
            paramsMap.put("client_version", clientVersion);
        }
        // 签名
        String sign = Md5Utils.md5OfMap(paramsMap);
        paramsMap.put("sign", sign);

        // Sent with callSync, while the other SMS-related methods use callAsync.
        ApiCaller.callSync(ApiType.TYPE_GET_PLATFORM_REGISTER_SMS, paramsMap, callback);
    }

    /**
     * 密码校验
     * 
     * @param user_id         用户id
     * @param user_token      用户token
     * @param passwd          密码
     */
    public void validatePassword(String user_id, String user_token, String passwd, ResultListener<AutoAuth> callback) {

        Map<String, Object> paramsMap = createBaseParams();
        paramsMap.put("user_id", user_id);
        paramsMap.put("user_token", user_token);
        // The password goes into the map as given and becomes part of the sign input.
        paramsMap.put("passwd", passwd);
        // 签名
        String sign = Md5Utils.md5OfMap(paramsMap);
        paramsMap.put("sign", sign);

        // The result arrives through a ResultListener via callAsyncWithUICallback rather than an
        // ApiCallback.
        ApiCaller.callAsyncWithUICallback(ApiType.TYPE_GET_PLATFORM_VALIDATE_PASS, paramsMap, callback);
    }

    /**
     * 修改密码
     * 
     * @param user_id         用户id
     * @param user_token      用户token
     * @param pass_token      密码校验token
     * @param new_passwd      新密码
     */
    public void modifyPassword(String user_id, String user_token, String pass_token, String new_passwd, ApiCallback<AutoAuth> callback) {
        Map<String, Object> paramsMap = createBaseParams();
        paramsMap.put("user_id", user_id);
        paramsMap.put("user_token", user_token);
        // pass_token is not checked here; it is sent as given, even if empty.
        paramsMap.put("pass_token", pass_token);
        paramsMap.put("new_passwd", new_passwd);
        // No comment marks the signing step here, but the order is the same: all fields first,
        // sign last.
        String sign = Md5Utils.md5OfMap(paramsMap);
        paramsMap.put("sign", sign);

        ApiCaller.callAsync(ApiType.TYPE_GET_PLATFORM_MODIFY_PASS, paramsMap, callback);
    }

    /**
     * 重置密码
     * 
     * @param user_id         用户id
     * @param user_token      用户token
     * @param sms_token       短信token
     * @param new_passwd2     新密码
     */
    public void resetPassword(String user_id, String user_token, String sms_token, String new_passwd2, ResultListener<AutoAuth> callback) {

        Map<String, Object> paramsMap = createBaseParams();
        paramsMap.put("user_id", user_id);
        paramsMap.put("user_token", user_token);
        paramsMap.put("sms_token", sms_token);
        // The argument new_passwd2 is sent under the key new_passwd, the same key modifyPassword
        // uses.
        paramsMap.put("new_passwd", new_passwd2);
        // 签名
        String sign = Md5Utils.md5OfMap(paramsMap);
        paramsMap.put("sign", sign);

        ApiCaller.callAsyncWithUICallback(ApiType.TYPE_GET_PLATFORM_RESET_PASS, paramsMap, callback);
    }

    /**
     * 绑定手机号短信
     * 
     * @param phone           用户手机号
     * @param sms_token       短信token，可选
     */
    public void bindPhoneSms(String phone, final String user_id, final String user_token, String sms_token, final String client_soft_id, ApiCallback<AutoAuth> callback) {

        Map<String, Object> paramsMap = createBaseParams();
        paramsMap.put("user_id", user_id);
        paramsMap.put("user_token", user_token);
        // 手机号
        paramsMap.put("phone", phone);
        // sms_token is left out entirely when empty rather than sent blank, so the sign input
        // differs with and without it.
        if (!TextUtils.isEmpty(sms_token)) {
            paramsMap.put("sms_token", sms_token);
        }
        String clientVersion = BaseActivity.getVersionName();
        if (!TextUtils.isEmpty(clientVersion)) {
            paramsMap.put("client_version", clientVersion);
        }
        // 软ID
        paramsMap.put("client_soft_id", client_soft_id);
        // 签名
        String sign = Md5Utils.md5OfMap(paramsMap);
        paramsMap.put("sign", sign);

        ApiCaller.callAsync(ApiType.TYPE_GET_PLATFORM_BIND_SMS, paramsMap, callback);
    }

    /**
     * Every profile field is optional and added only when non-empty, so one call can send any
     * subset. user_id and user_token are always sent. Passing an empty string is therefore
     * indistinguishable from omitting that field.
     */
    public void updateUserInfo(String user_id, String user_token, String nick_name, String referee, String gender, String birthday, String avatar, ResultListener<AutoAuth> callback) {

        Map<String, Object> paramsMap = createBaseParams();
        paramsMap.put("user_id", user_id);
        paramsMap.put("user_token", user_token);
        // 昵称
        if (!TextUtils.isEmpty(nick_name)) {
            paramsMap.put("nick_name", nick_name);
        }
        // 推荐人手机号/用户id
        if (!TextUtils.isEmpty(referee)) {
            paramsMap.put("referee", referee);
        }
        // 性别
        if (!TextUtils.isEmpty(gender)) {
            paramsMap.put("gender", gender);
        }

        // 生日
        if (!TextUtils.isEmpty(birthday)) {
            paramsMap.put("birthday", birthday);
        }

        // 头像
        if (!TextUtils.isEmpty(avatar)) {
            paramsMap.put("avatar", avatar);
        }
        // 签名
        String sign = Md5Utils.md5OfMap(paramsMap);
        paramsMap.put("sign", sign);

        ApiCaller.callAsyncWithUICallback(ApiType.TYPE_GET_PLATFORM_UPDATE_USER_INFO, paramsMap, callback);
    }

    /**
     * 重置密码
     */
    public void requestResetPasswordSms(String phone, String client_soft_id, ApiCallback<AutoAuth> callback) {
        Map<String, Object> paramsMap = createBaseParams();
        // 手机号
        paramsMap.put("phone", phone);
        // 软ID
        paramsMap.put("client_soft_id", client_soft_id);
        // Unlike the other methods, the version here comes from BaseActivity.getCurrentVersion
        // rather than getVersionName.
        String clientVersion = BaseActivity.getCurrentVersion();
        if (!TextUtils.isEmpty(clientVersion)) {
            paramsMap.put("client_version", clientVersion);
        }
        // 签名
        String sign = Md5Utils.md5OfMap(paramsMap);
        paramsMap.put("sign", sign);

        ApiCaller.callAsync(ApiType.TYPE_GET_PLATFORM_RESET_PASS_SMS, paramsMap, callback);
    }

    /**
     * 获取用户信息
     */
    public void queryUserInfo(String user_id, String user_token, ResultListener<AutoAuth> callback) {
        // Sends only the two identity fields on top of the base parameters.
        Map<String, Object> paramsMap = createBaseParams();
        paramsMap.put("user_id", user_id);
        paramsMap.put("user_token", user_token);
        // 签名
        String sign = Md5Utils.md5OfMap(paramsMap);
        paramsMap.put("sign", sign);
        ApiCaller.callAsyncWithUICallback(ApiType.TYPE_GET_PLATFORM_QUERY_USER_INFO, paramsMap, callback);
    }

    public void login(String phone, String passwd, String client_soft_id, ApiCallback<AutoAuth> callback) {
        Map<String, Object> paramsMap = createBaseParams();
        paramsMap.put("phone", phone);

        // 密码验证
        paramsMap.put("passwd", passwd);

        // 电脑标识
        if (!TextUtils.isEmpty(DeviceInfo.getMacAddress2())) {
            paramsMap.put("client_hard_id", DeviceInfo.getMacAddress2());
        }
        // 软ID
        if (!TextUtils.isEmpty(client_soft_id)) {
            paramsMap.put("client_soft_id", client_soft_id);
        }
        String versionName = BaseActivity.getVersionName();
        // Logs the version name before the emptiness check decides whether it is sent.
        LogUtils2.logErrorFoos("versionName = " + versionName);
        if (!TextUtils.isEmpty(versionName)) {
            paramsMap.put("client_version", versionName);
        }
        if (!TextUtils.isEmpty(AppState.getToken())) {
            //gateway ID
            paramsMap.put("gw_id", AppState.getToken());
        }
        // 签名
        String sign = Md5Utils.md5OfMap(paramsMap);
        paramsMap.put("sign", sign);

        // Sent with callAsync under the POST login type.
        ApiCaller.callAsync(ApiType.TYPE_POST_PLATFORM_LOGIN, paramsMap, callback);
    }

    public void requestAccessToken1(String client_id, String grant_type, String code, String client_sign, ApiCallback<ThirdPartyRequestAccessTokenResult1> callback) {
        // All four fields are put even if null or empty. client_sign is an ordinary field and does
        // not replace the sign computed below.
        Map<String, Object> params = createBaseParams();

        params.put("client_id", client_id);
        params.put("grant_type", grant_type);
        params.put("code", code);
        params.put("client_sign", client_sign);

        // 签名
        String sign = Md5Utils.md5OfMap(params);
        params.put("sign", sign);

        ApiCaller.callSync(ApiType.TYPE_POST_THIRD_PARTY_REQUEST_ACCESS_TOKEN1, params, callback);
    }

    public void autoRequestAccessTokenUi(String client_id, String user_id, String user_token, String scope, ResultListener<ThirdPartyAutoRequestAccessTokenResult> callback) {
        Map<String, Object> paramsMap = createBaseParams();

        paramsMap.put("client_id", client_id);
        // user_id and scope are optional, while user_token is always put. autoRequestAccessToken
        // builds the same fields for the same ApiType but dispatches with callSync and an
        // ApiCallback.
        if (!TextUtils.isEmpty(user_id))
            paramsMap.put("user_id", user_id);
        paramsMap.put("user_token", user_token);
        if (!TextUtils.isEmpty(scope))
            paramsMap.put("scope", scope);

        // 签名
        String sign = Md5Utils.md5OfMap(paramsMap);

        paramsMap.put("sign", sign);

        // 只记录参数名，不记录token等敏感值
        Log.e("PlatformApiMethodUtils", "testOpenOauth2AutoAccessTokenUI, keys: " + paramsMap.keySet());

        ApiCaller.callAsyncWithUICallback(ApiType.TYPE_POST_THIRD_PARTY_AUTO_REQUEST_ACCESS_TOKEN, paramsMap, callback);
    }

    public void verifyBindSms(String phone, String user_id, String user_token, String sms_token, String vc, ApiCallback<AutoAuth> callback) {
        Map<String, Object> paramsMap = createBaseParams();
        paramsMap.put("user_id", user_id);
        paramsMap.put("user_token", user_token);
        // 手机号
        paramsMap.put("phone", phone);
        // 短信token
        if (!TextUtils.isEmpty(sms_token)) {
            paramsMap.put("sms_token", sms_token);
        }
        // 短信验证码
        if (!TextUtils.isEmpty(vc)) {
            paramsMap.put("vc", vc);
        }

        // 签名
        String sign = Md5Utils.md5OfMap(paramsMap);
        paramsMap.put("sign", sign);

        ApiCaller.callAsync(ApiType.TYPE_GET_PLATFORM_VERIFY_BIND_SMS, paramsMap, callback);
    }

    public void validatePhoneSms(String user_id, String user_token, ApiCallback<AutoAuth> callback) {
        Map<String, Object> paramsMap = createBaseParams();
        paramsMap.put("user_id", user_id);
        paramsMap.put("user_token", user_token);

        // 客户端本地保存的UUID
        paramsMap.put("client_soft_id", PrefsStore.getStringPrefOr("uuid", null));

        String clientVersion = BaseActivity.getVersionName();
        if (!TextUtils.isEmpty(clientVersion)) {
            paramsMap.put("client_version", clientVersion);
        }

        // 签名
        String sign = Md5Utils.md5OfMap(paramsMap);
        paramsMap.put("sign", sign);

        ApiCaller.callAsync(ApiType.TYPE_GET_PLATFORM_VALIDATE_PHONE_SMS, paramsMap, callback);
    }

    /**
     * nick_name string 必填 昵称 client_soft_id string 必填 客户端本地的UUID
     */
    public void checkNickName(String nick_name, String client_soft_id, ResultListener<AutoAuth> callback) {
        Map<String, Object> paramsMap = createBaseParams();
        // Both fields are put even if empty; only client_version is conditional.
        paramsMap.put("nick_name", nick_name);
        paramsMap.put("client_soft_id", client_soft_id);
        String clientVersion = BaseActivity.getVersionName();
        if (!TextUtils.isEmpty(clientVersion)) {
            paramsMap.put("client_version", clientVersion);
        }
        // 签名
        String sign = Md5Utils.md5OfMap(paramsMap);
        paramsMap.put("sign", sign);

        ApiCaller.callAsyncWithUICallback(ApiType.TYPE_GET_PLATFORM_CHECK_NICK_NAME, paramsMap, callback);
    }

    /**
     * 验证重置密码的短信验证码
     */
    public void verifyResetPasswordSms(String phone, String vc, String verify_token, ApiCallback<AutoAuth> callback) {
        Map<String, Object> paramsMap = createBaseParams();
        // 手机号
        paramsMap.put("phone", phone);
        // 验证码
        paramsMap.put("vc", vc);
        // verify_token is sent only when non-empty, so a first attempt without it signs fewer
        // fields.
        if (!TextUtils.isEmpty(verify_token)) {
            paramsMap.put("verify_token", verify_token);
        }

        // 签名
        String sign = Md5Utils.md5OfMap(paramsMap);
        paramsMap.put("sign", sign);

        ApiCaller.callAsync(ApiType.TYPE_GET_PLATFORM_VERIFY_RESET_PASS_SMS, paramsMap, callback);
    }

    /**
     * Same parameter rules as autoRequestAccessTokenUi; only the callback type and the synchronous
     * dispatch differ.
     */
    public void autoRequestAccessToken(String client_id, String user_id, String user_token, String scope, ApiCallback<ThirdPartyAutoRequestAccessTokenResult> callback) {
        Map<String, Object> paramsMap = createBaseParams();
        paramsMap.put("client_id", client_id);
        if (!TextUtils.isEmpty(user_id))
            paramsMap.put("user_id", user_id);
        paramsMap.put("user_token", user_token);
        if (!TextUtils.isEmpty(scope))
            paramsMap.put("scope", scope);
        // 签名
        String sign = Md5Utils.md5OfMap(paramsMap);

        paramsMap.put("sign", sign);

        // 只记录参数名，不记录token等敏感值
        Log.e("PlatformApiMethodUtils", "testOpenOauth2AutoAccessToken, keys: " + paramsMap.keySet());

        ApiCaller.callSync(ApiType.TYPE_POST_THIRD_PARTY_AUTO_REQUEST_ACCESS_TOKEN, paramsMap, callback);

    }

    public void requestAccessToken2(String client_id, String phone, String passwd, String scope, String state, ApiCallback<ThirdPartyRequestAccessTokenResult2> callback) {
        // Sends phone and passwd directly. All five fields are put unconditionally, and dispatch
        // is callAsync.
        Map<String, Object> params = createBaseParams();

        params.put("client_id", client_id);
        params.put("phone", phone);
        params.put("passwd", passwd);
        params.put("scope", scope);
        params.put("state", state);

        // 签名
        String sign = Md5Utils.md5OfMap(params);
        params.put("sign", sign);

        ApiCaller.callAsync(ApiType.TYPE_POST_THIRD_PARTY_REQUEST_ACCESS_TOKEN2, params, callback);
    }

    /**
     * 验证修改手机号的短信验证码
     */
    public void verifyValidatePhoneSms(String user_id, String user_token, String vc, ApiCallback<AutoAuth> callback) {
        // Unlike validatePhoneSms, no client_soft_id or client_version is added, and vc is always
        // put.
        Map<String, Object> paramsMap = createBaseParams();
        // 用户id
        paramsMap.put("user_id", user_id);
        paramsMap.put("user_token", user_token);
        paramsMap.put("vc", vc);
        // 签名
        String sign = Md5Utils.md5OfMap(paramsMap);
        paramsMap.put("sign", sign);

        ApiCaller.callAsync(ApiType.TYPE_GET_PLATFORM_VERIFY_VALIDATE_PHONE_SMS, paramsMap, callback);
    }

}
