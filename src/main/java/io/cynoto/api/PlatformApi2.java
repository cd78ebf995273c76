/*
 * Sends POST requests to a set of platform endpoints and turns each reply into an ApiResult.
 * createRequest builds the POST, either from a JSON array under "data" or as a form of all other
 * parameters. executeRequest then sends it up to three times, calling reLogin and rebuilding the
 * URI after an unauthorized status. It parses the reply body as JSON and converts it according to
 * responseType. Each call's path and timing go into an ApiStatis, which the finally block reports
 * on every exit.
 */
package io.cynoto.api;

import android.util.Log;

import io.cynoto.bean.AutoAuth;
import io.cynoto.bean.Jsonrpc;
import io.cynoto.bean.statistical.ApiStatis;
import io.cynoto.bean.thirdparty.access.ThirdPartyAutoRequestAccessTokenResult;
import io.cynoto.bean.thirdparty.access.ThirdPartyQueryScopeResult;
import io.cynoto.bean.thirdparty.access.ThirdPartyRequestAccessTokenResult1;
import io.cynoto.bean.thirdparty.access.ThirdPartyRequestAccessTokenResult2;
import io.cynoto.bean.thirdparty.access.ThirdPartyRequestAuthCodeResult;
import io.cynoto.bean.thirdparty.access.ThirdPartyVerifyAccessTokenResult;
import io.cynoto.manager.StatisticsReporter;
import io.cynoto.util.LogUtils;
import io.cynoto.util.LogUtils2;
import io.cynoto.util.StatusCode;

import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Each public constant is a shared, preconfigured endpoint, and all of them pass true as the third
 * constructor argument.
 */
public class PlatformApi2<T> extends ServerApi<T> {

    public static final PlatformApi2<Jsonrpc> jsonRpc = new PlatformApi2<Jsonrpc>(
                    "/jsonrpc", Jsonrpc.class,true);

    /**
     * autoAuth and autoAccessToken are built with the same path, and autoAuth and login share the
     * AutoAuth result class.
     */
    public static final PlatformApi2<AutoAuth> autoAuth = new PlatformApi2<AutoAuth>(
            "/v1/cli/open_oauth2/auto_access_token", AutoAuth.class,true);

    public static final PlatformApi2<ThirdPartyQueryScopeResult> queryScope = new PlatformApi2<ThirdPartyQueryScopeResult>(
            "/v1/cli/open_oauth2/query_scope", ThirdPartyQueryScopeResult.class,true);

    public static final PlatformApi2<ThirdPartyRequestAuthCodeResult> authorizeCode = new PlatformApi2<ThirdPartyRequestAuthCodeResult>(
            "/v1/cli/open_oauth2/authorize_code", ThirdPartyRequestAuthCodeResult.class,true);

    public static final PlatformApi2<ThirdPartyRequestAccessTokenResult1> authorizeToken = new PlatformApi2<ThirdPartyRequestAccessTokenResult1>(
            "/v1/cli/open_oauth2/authorize_token", ThirdPartyRequestAccessTokenResult1.class,true);


    public static final PlatformApi2<ThirdPartyRequestAccessTokenResult2> authorizeAccessToken = new PlatformApi2<ThirdPartyRequestAccessTokenResult2>(
            "/v1/cli/open_oauth2/authorize_access_token", ThirdPartyRequestAccessTokenResult2.class,true);

    /**
     * verifyAccessToken is built with the same path as authorizeAccessToken and differs only in
     * the class its reply is parsed into.
     */
    public static final PlatformApi2<ThirdPartyVerifyAccessTokenResult> verifyAccessToken = new PlatformApi2<ThirdPartyVerifyAccessTokenResult>(
            "/v1/cli/open_oauth2/authorize_access_token", ThirdPartyVerifyAccessTokenResult.class,true);

    public static final PlatformApi2<ThirdPartyAutoRequestAccessTokenResult> autoAccessToken = new PlatformApi2<ThirdPartyAutoRequestAccessTokenResult>(
            "/v1/cli/open_oauth2/auto_access_token", ThirdPartyAutoRequestAccessTokenResult.class, true);

    public static final PlatformApi2<AutoAuth> login = new PlatformApi2<AutoAuth>(
            "/v1/cli/auth/login", AutoAuth.class,true);

    /**
     * Package-private, so endpoints can only be declared inside io.cynoto.api; the arguments go
     * unchanged to ServerApi's three-argument constructor.
     */
    PlatformApi2(String url, Class<T> clazz, boolean isPlatForm) {
        super(url, clazz, isPlatForm);

    }

    @Override
    protected ApiResult<T> executeRequest(HttpRequestBase requestBase){
        ApiResult<T> apiResult = new ApiResult<T>();
        // The statistics record is created before the try so the finally block can stop and report
        // it even when the URI lookup below throws.
        ApiStatis api = new ApiStatis();
        try {
            api.setPath(requestBase.getURI().getPath());
            api.setStart(System.currentTimeMillis());

            HttpResponse httpResponse = null;
            // Each pass sends the same request object, and an OK status ends the loop early. Any
            // other status uses up one pass: for example 500, 500, 200 succeeds on the third pass,
            // while three 500s leave the last response for the check after the loop.
            for (int i = 0; i < 3; i++) {// retry three times.
                httpResponse = executeHttp(requestBase);
                Log.e("PlatformPostApi", "response = " + httpResponse);
                // Stays 0 when executeHttp returns null, so that attempt counts as failed.
                int statusCode = 0;
                if (httpResponse != null) {
                    statusCode = httpResponse.getStatusLine().getStatusCode();
                    Log.e("PlatformPostApi", "statusCode = " + statusCode);
                }
                if (statusCode == StatusCode.OK.getCode()) {
                    break;
                }
                // An unauthorized reply calls reLogin and rebuilds the URI, and the loop then goes
                // on to its next pass. Once retryCount has reached 3, the method instead returns
                // at once with the connection error message.
                if (statusCode == StatusCode.UNAUTHORIZED.getCode()) {
                    // auth error, need relogin
                    if (retryCount >= 3) {
                        LogUtils2.logError("loginCount = " + retryCount);
                        apiResult.setErrorMsg("连接服务器失败");
                        return apiResult;
                    } else {
                        retryCount++;
                        reLogin();
                        // Recomputes the URI by running the current URL through
                        // appendCommonParams, so the next pass goes out with whatever that call
                        // adds after reLogin.
                        requestBase.setURI(URI.create(appendCommonParams(requestBase.getURI().toURL().toString())));
                    }
                }
            }

            // Reset once the loop has finished without hitting the relogin cap.
            retryCount = 0;
            // Covers both a last attempt that got no response and one whose status was not OK;
            // this is where success is set to false.
            if (httpResponse == null || httpResponse.getStatusLine().getStatusCode() != StatusCode.OK.getCode()) {
                apiResult.setSuccess(false);
                apiResult.setErrorCode(ErrorType.CONNECTION_ERROR);
                apiResult.setErrorMsg("连接服务器失败");
                return apiResult;
            }
            Log.e("PlatformPostApi", "response.getEntity= "+String.valueOf(httpResponse.getEntity()));
            // Reads the whole body as a string, which JSONTokener.nextValue turns into a
            // JSONObject, a JSONArray or a plain value such as a string or number.
            String resEntityStr = EntityUtils.toString(httpResponse.getEntity());
            Log.e("PlatformPostApi", "resEntityStr length = " + resEntityStr.length());
            Object needDealObject = new JSONTokener(resEntityStr).nextValue();
            // With a responseType set, only object and array replies are converted, and any other
            // JSON value leaves the result without objects. With no responseType, the parsed value
            // is added as it is.
            if (responseType != null) {
                if (needDealObject instanceof JSONObject) {
                    Log.e("PlatformPostApi", "needDealObject is instanceof JSONObject");
                    // Matched by class name: a String type receives the raw object text, so
                    // {"id":1} arrives as that string, and a JSONObject type receives the parsed
                    // object. Every other type goes through gson.
                    if(responseType.getName().equals("java.lang.String")){
                        apiResult.addObject((T) needDealObject.toString());
                    }else if(responseType.getName().equals("org.json.JSONObject")){
                        apiResult.addObject((T) needDealObject);
                    }else{
                        Log.e("PlatformPostApi","needDealObject is neither java.lang.String nor org.json.JSONObject");
                        T obj = gson.fromJson(needDealObject.toString(), responseType);
                        apiResult.addObject(obj);
                    }
                } else if (needDealObject instanceof JSONArray) {
                    Log.e("PlatformPostApi", "JSONArray");
                    JSONArray objs = (JSONArray) needDealObject;
                    Log.e("PlatformPostApi","objs.size = "+objs.length());
                    // Each array element is converted separately into responseType and added in
                    // order, so a two-element array reply yields two result objects.
                    for (int i = 0;i<objs.length();i++) {
                        T obj = gson.fromJson(objs.get(i).toString(), responseType);
                        apiResult.addObject(obj);
                    }
                }
            }else{
                apiResult.addObject((T) needDealObject);
            }
            // The try block returns here, at the relogin cap and on a non-OK status. api.stop and
            // the report run in the finally block for every exit.
            return apiResult;

        } catch (Exception e) {
            // Any exception from sending, reading or parsing ends here; success is set to false
            // and the error code becomes CONNECTION_ERROR, whatever the exception type.
            Log.e("PlatformPostApi", "e = " + e.toString());
            apiResult.setSuccess(false);
            LogUtils.logThrowable(e);
            if (e instanceof ConnectException)
                apiResult.setErrorCode(ErrorType.CONNECTION_ERROR);
            else
                apiResult.setErrorCode(ErrorType.CONNECTION_ERROR);
        } finally {
            if (requestBase != null)
                if (!apiResult.isSuccess()) {
                    LogUtils.logError("访问失败: " + requestBase.getURI().toString() + apiResult.getErrorMsg());
                } else {
                    LogUtils.logError("访问成功: " + requestBase.getURI().toString() + apiResult.getErrorMsg());
                }
            // Stopping and reporting in finally gives every call, failed or not, exactly one
            // statistics report.
            api.stop();
            StatisticsReporter.instance.reportApi(api);
        }

        return apiResult;
    }

    /**
     * 创建http对象
     */
    @Override
    protected HttpRequestBase createRequest(Map<String, Object> params) {

        String currentUrl = fillUrlParams(url, params);

        HttpRequestBase requestBase = new HttpPost(currentUrl);
        if (params != null) {
            // A non-null "data" value must be a JSONArray, and its text becomes the whole UTF-8
            // body, leaving other parameters out of it. Any other type makes the cast throw
            // ClassCastException, which this method does not catch.
            if (params.get("data") != null) {
                JSONArray data = (JSONArray) params.get("data");
                try {
                    ((HttpPost) requestBase).setEntity(new StringEntity(data.toString(), "UTF-8"));
                } catch (java.nio.charset.UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            } else {
                // Otherwise the map becomes a UTF-8 form body with null values dropped, so {uid=5,
                // token=null} sends just uid=5.
                List<NameValuePair> nvps = new ArrayList<NameValuePair>();
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (value != null) {
                        nvps.add(new BasicNameValuePair(key, value.toString()));
                    }
                }
                // only parameter names are logged, values may hold credentials
                LogUtils.logError("url" + currentUrl + "\n" + "params: " + params.keySet());
                Log.e("constructMethod","url" + currentUrl + "\n" + "params: " + params.keySet());
                try {
                    ((HttpPost) requestBase)
                            .setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        return requestBase;
    }
}
