/*
 * Declares the authentication endpoints as AuthRequest constants. Each is built from a
 * /v1/cli/auth path, the AutoAuth response type and jsonData set to true. AuthRequest adds no
 * behavior, so every constant inherits ApiRequest2.createRequest and is sent as a GET with its
 * parameters in the query string. Two further fields re-expose ApiRequest2 research constants
 * under auth names.
 */
package io.cynoto.api;

import io.cynoto.bean.AutoAuth;

import org.json.JSONObject;

/**
 * Groups these constants under one type; the body declares no methods.
 */
public class AuthRequest<T> extends ApiRequest2<T>{

    /**
     * Package-private, so new instances can only be created from inside io.cynoto.api, and outside
     * code is limited to the constants.
     */
    AuthRequest(String url, Class<T> type, boolean jsonData) {
        super(url, type, jsonData);
    }

    /**
     * All eighteen constants share the same response class and flag, so any change to how AutoAuth
     * is parsed affects each of them.
     */
    public static final AuthRequest<AutoAuth> AUTH_REGISTER_SMS = new AuthRequest<AutoAuth>("/v1/cli/auth/register_sms", AutoAuth.class, true);

    public static final AuthRequest<AutoAuth> AUTH_VERIFY_REGISTER_SMS = new AuthRequest<AutoAuth>("/v1/cli/auth/verify_register_sms", AutoAuth.class, true);

    public static final AuthRequest<AutoAuth> AUTH_LOGIN = new AuthRequest<AutoAuth>("/v1/cli/auth/login", AutoAuth.class, true);

    /**
     * The only path here that sits under a tmp segment.
     */
    public static final AuthRequest<AutoAuth> AUTH_SID_TO_TOKEN = new AuthRequest<AutoAuth>("/v1/cli/auth/tmp/sid2token", AutoAuth.class, true);

    public static final AuthRequest<AutoAuth> AUTH_VERIFY = new AuthRequest<AutoAuth>("/v1/cli/auth/verify", AutoAuth.class, true);

    public static final AuthRequest<AutoAuth> AUTH_VALIDATE_PASS = new AuthRequest<AutoAuth>("/v1/cli/auth/validate_pass", AutoAuth.class, true);

    public static final AuthRequest<AutoAuth> AUTH_MODIFY_PASS = new AuthRequest<AutoAuth>("/v1/cli/auth/modify_pass", AutoAuth.class, true);

    public static final AuthRequest<AutoAuth> AUTH_RESET_PASS_SMS = new AuthRequest<AutoAuth>("/v1/cli/auth/reset_pass_sms", AutoAuth.class, true);

    public static final AuthRequest<AutoAuth> AUTH_VERIFY_RESET_PASS_SMS = new AuthRequest<AutoAuth>("/v1/cli/auth/verify_reset_pass_sms", AutoAuth.class, true);

    public static final AuthRequest<AutoAuth> AUTH_RESET_PASS = new AuthRequest<AutoAuth>("/v1/cli/auth/reset_pass", AutoAuth.class, true);

    public static final AuthRequest<AutoAuth> AUTH_VALIDATE_PHONE_SMS = new AuthRequest<AutoAuth>("/v1/cli/auth/validate_phone_sms", AutoAuth.class, true);

    public static final AuthRequest<AutoAuth> AUTH_VERIFY_VALIDATE_PHONE_SMS = new AuthRequest<AutoAuth>("/v1/cli/auth/verify_validate_phone_sms", AutoAuth.class, true);

    public static final AuthRequest<AutoAuth> AUTH_CAN_REGISTER = new AuthRequest<AutoAuth>("/v1/cli/auth/can_register", AutoAuth.class, true);

    public static final AuthRequest<AutoAuth> AUTH_UPDATE_USER_INFO = new AuthRequest<AutoAuth>("/v1/cli/auth/update_user_info", AutoAuth.class, true);

    public static final AuthRequest<AutoAuth> AUTH_QUERY_USER_INFO = new AuthRequest<AutoAuth>("/v1/cli/auth/query_user_info", AutoAuth.class, true);

    public static final AuthRequest<AutoAuth> AUTH_CHECK_NICK_NAME = new AuthRequest<AutoAuth>("/v1/cli/auth/check_nick_name", AutoAuth.class, true);

    public static final AuthRequest<AutoAuth> AUTH_BIND_SMS = new AuthRequest<AutoAuth>("/v1/cli/auth/bind_sms", AutoAuth.class, true);

    public static final AuthRequest<AutoAuth> AUTH_VERIFY_BIND_SMS = new AuthRequest<AutoAuth>("/v1/cli/auth/verify_bind_sms", AutoAuth.class, true);

    /**
     * The same instance as ApiRequest2.RESEARCH_LIST, typed as ApiRequest2 rather than
     * AuthRequest. It keeps that endpoint's result element and its construction without the
     * jsonData flag.
     */
    public static final ApiRequest2<JSONObject> AUTH_INVESTIGATE = ApiRequest2.RESEARCH_LIST;

    /**
     * Likewise the same object as ApiRequest2.RESEARCH_ANSWER, whose template carries a userid
     * query field.
     */
    public static final ApiRequest2<JSONObject> AUTH_AUDIT_STATE = ApiRequest2.RESEARCH_ANSWER;
}
