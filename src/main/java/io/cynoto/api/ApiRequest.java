package io.cynoto.api;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.cynoto.app.AppState;
import io.cynoto.bean.AppConfig;
import io.cynoto.net.check.HostRoutes;
import io.cynoto.constant.DeviceIdType;
import io.cynoto.constant.PrefKey;
import io.cynoto.third.gson.Builder;
import io.cynoto.util.LogUtils;
import io.cynoto.util.PrefsStore;
import io.cynoto.util.StatusCode;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Base of every request class (ApiRequest2, AuthRequest, ServerApi, PlatformApi2, UploadApi, ReportApi).
 *
 * Contract with the server:
 * <ul>
 * <li>URL: a path starting with "/" is joined to {@code AppConfig.api}, or to {@code AppConfig.platformApi} for
 * platform requests (the {@code (url, Class, true)} constructor: AuthRequest, PlatformApi2). A full "http..." URL is
 * used as written, its host sent elsewhere by the setting {@code cynoto.hosts} (net.check.HostRoutes). "[name]" segments are replaced by the param "name" (the param is still sent).</li>
 * <li>Method and body: ApiRequest2/AuthRequest GET with every non-null param in the query (UTF-8); ServerApi and
 * PlatformApi2 POST form-urlencoded (PlatformApi2 with param "data": body = that JSON array text); UploadApi POST
 * multipart parts "file" and "type"; ReportApi PUT form-urlencoded.</li>
 * <li>Common parameter: when a session exists, {@code seid=<session id>} is added to the query of every request
 * (appendCommonParams). HTTP 401 = session expired: the app logs in again (GET /user/login with the stored uname and
 * pwd, new seid = its "msg") and repeats the request with the new seid, at most 3 times.</li>
 * <li>Signature: platform calls carry {@code app_id=android, sign_method=md5, timestamp=<epoch s>} and
 * {@code sign = md5(k1 v1 k2 v2 ... (keys sorted) + AppState.appKey)}, lowercase hex, added by PlatformApi /
 * Md5Utils.md5OfMap before the params reach this class.</li>
 * <li>Response envelope: HTTP 2xx with a JSON body. A JSON object with {@code "success": false} is a failure:
 * {@code ApiResult.getErrorMsg()} = its "msg", {@code getStatus()} = its "status" (int). Any other HTTP status is
 * a failure too ("msg"/"status" read from the body when it is JSON). Otherwise the result is a success and its
 * payload is the value under the request's element path (e.g. "msg", "ret", "result"), or the whole body when the
 * request names none; a JSON array payload gives one object per element, mapped with Gson (snake_case JSON keys to
 * camelCase fields). String results get the payload text, JSONObject results the object, Void results nothing.
 * A platform (PlatformApi2) response is the bare JSON object (return_code, return_message, data).</li>
 * </ul>
 */
public abstract class ApiRequest<T> {

    protected String url;
    protected Class<T> responseType;
    protected Gson gson;
    protected int retryCount;
    /** Key of the payload in the response object; null = the whole body. */
    protected String elePath;
    /** Platform request: base URL AppConfig.platformApi, body read without envelope. */
    protected boolean isPlatForm;

    protected ApiRequest() {
        this.gson = Builder.DEFAULT.getDefaultInstance();
    }

    protected ApiRequest(Class<T> responseType) {
        this();
        this.responseType = responseType;
    }

    protected ApiRequest(String url) {
        this();
        this.url = url;
    }

    protected ApiRequest(String url, String dataPath) {
        this(url);
        this.elePath = dataPath;
    }

    protected ApiRequest(String url, Class<T> responseType, boolean isPlatForm) {
        this(url);
        this.responseType = responseType;
        this.isPlatForm = isPlatForm;
    }

    /**
     * The alias names the payload key; the url is set afterwards with setUrl.
     */
    protected ApiRequest(String alias, Class<T> responseType) {
        this(responseType);
        this.elePath = alias;
    }

    protected ApiRequest(String url, String elePath, Class<T> responseType) {
        this(url, elePath);
        this.responseType = responseType;
    }

    protected ApiRequest(String url, String elePath, Class<T> responseType, Gson gson) {
        this(url, elePath, responseType);
        if (gson != null) {
            this.gson = gson;
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    protected abstract HttpRequestBase createRequest(Map<String, Object> params);

    /**
     * Replaces each "[key]" with its param value and joins a relative path to the configured server.
     */
    protected String fillUrlParams(String url, Map<String, Object> params) {
        String result = url;
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                String key = "[" + entry.getKey() + "]";
                if (result.contains(key) && entry.getValue() != null) {
                    result = result.replace(key, entry.getValue().toString());
                }
            }
        }
        if (result.startsWith("/")) {
            result = baseUrl() + result;
        }
        return HostRoutes.route(result);
    }

    private String baseUrl() {
        AppConfig config = AppState.getAppConfig();
        String base = config == null ? null : (isPlatForm ? config.getPlatformApi() : config.getApi());
        if (base == null) {
            base = "";
        }
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    /**
     * Percent-encodes the characters a URI may not hold (spaces, non-ASCII, quotes...) and keeps the rest.
     */
    public static String encodeUrl(String url) {
        if (url == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < url.length(); ) {
            int c = url.codePointAt(i);
            i += Character.charCount(c);
            if (c > 0x20 && c < 0x7f && "\"<>\\^`{|}".indexOf(c) < 0) {
                sb.append((char) c);
            } else {
                try {
                    sb.append(URLEncoder.encode(new String(Character.toChars(c)), "UTF-8").replace("+", "%20"));
                } catch (UnsupportedEncodingException e) {
                    sb.appendCodePoint(c);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Adds the session id (seid) to the query, replacing one already there.
     */
    protected String appendCommonParams(String url) {
        String seid = AppState.getSessionId();
        String key = DeviceIdType.SESSION_ID.getKey();
        String result = url.replaceAll("([?&])" + key + "=[^&#]*&?", "$1");
        if (result.endsWith("&") || result.endsWith("?")) {
            result = result.substring(0, result.length() - 1);
        }
        if (TextUtils.isEmpty(seid)) {
            return result;
        }
        try {
            seid = URLEncoder.encode(seid, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always present
        }
        return result + (result.indexOf('?') > 0 ? "&" : "?") + key + "=" + seid;
    }

    /**
     * Logs in again with the stored phone and password (GET /user/login) and keeps the new session id.
     */
    protected void reLogin() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uname", PrefsStore.getStringPref(PrefKey.USER_PHONE.getKey()));
        params.put("pwd", PrefsStore.getStringPref(PrefKey.USER_PWD.getKey()));
        ApiResult<String> result = ApiRequest2.LOGIN.executeWithParams(params);
        if (result.isSuccess() && result.getFirst() != null) {
            AppState.setSessionId(result.getFirst());
        }
    }

    /**
     * Sends the request; null when no response arrived.
     */
    protected HttpResponse executeHttp(HttpRequestBase request) {
        try {
            HttpClient client = new DefaultHttpClient();
            return client.execute(request);
        } catch (IOException e) {
            LogUtils.logThrowable(e);
            return null;
        }
    }

    public ApiResult<T> execute(Map<String, Object> params) {
        return executeWithParams(params);
    }

    public ApiResult<T> executeWithParams(Map<String, Object> params) {
        try {
            HttpRequestBase request = createRequest(params);
            request.setURI(URI.create(appendCommonParams(request.getURI().toString())));
            return executeRequest(request);
        } catch (RuntimeException e) {
            LogUtils.logThrowable(e);
            ApiResult<T> result = new ApiResult<T>();
            result.setSuccess(false);
            result.setErrorCode(ErrorType.CONNECTION_ERROR);
            return result;
        }
    }

    protected ApiResult<T> executeRequest(HttpRequestBase request) {
        ApiResult<T> result = new ApiResult<T>();
        HttpResponse response = executeHttp(request);
        int retryCount = 0;
        // 401: the session has expired; log in again (at most 3 times) and repeat with the new seid
        while (response != null && response.getStatusLine().getStatusCode() == StatusCode.UNAUTHORIZED.getCode() && retryCount < 3
                && this != ApiRequest2.LOGIN) {
            retryCount++;
            EntityUtils.consumeQuietly(response.getEntity());
            reLogin();
            request.setURI(URI.create(appendCommonParams(request.getURI().toString())));
            response = executeHttp(request);
        }
        retryCount = 0;
        if (response == null) {
            result.setSuccess(false);
            result.setErrorCode(ErrorType.CONNECTION_ERROR);
            return result;
        }
        try {
            int code = response.getStatusLine().getStatusCode();
            String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
            parseResponse(code, body, result);
        } catch (Exception e) {
            LogUtils.logThrowable(e);
            result.setServerError(ErrorType.SERVER_ERROR.getMessage());
        }
        return result;
    }

    /**
     * Reads the envelope described at the top of this class into result.
     */
    protected void parseResponse(int httpStatus, String body, ApiResult<T> result) throws Exception {
        Object value = body == null || body.trim().length() == 0 ? null : new JSONTokener(body).nextValue();
        JSONObject obj = value instanceof JSONObject ? (JSONObject) value : null;
        if (httpStatus < 200 || httpStatus >= 300 || (obj != null && !obj.optBoolean("success", true))) {
            String msg = obj == null ? null : obj.optString("msg", null);
            result.setStatus(obj == null ? httpStatus : obj.optInt("status", httpStatus));
            result.setServerError(TextUtils.isEmpty(msg) ? ErrorType.SERVER_ERROR.getMessage() : msg);
            return;
        }
        Object payload = elePath == null ? value : (obj == null ? null : obj.opt(elePath));
        if (payload == null || payload == JSONObject.NULL || responseType == Void.class) {
            return;
        }
        if (payload instanceof JSONArray && responseType != JSONArray.class) {
            JSONArray array = (JSONArray) payload;
            for (int i = 0; i < array.length(); i++) {
                result.addObject(convert(array.get(i)));
            }
        } else {
            result.addObject(convert(payload));
        }
    }

    @SuppressWarnings("unchecked")
    private T convert(Object item) {
        if (responseType == null) {
            return (T) item;
        }
        if (responseType == String.class) {
            return (T) item.toString();
        }
        if (responseType.isInstance(item)) {
            return (T) item;
        }
        return gson.fromJson(item.toString(), responseType);
    }
}
