/*
 * Wraps Apache HttpClient GET and POST calls and flattens each response into a HashMap keyed by
 * the constants below: the status code as a String, the headers as a String map, the body text,
 * and the User-Agent that was sent. get and postWithRedirect use a client carrying
 * NetRedirectHandler, while getWithoutRedirect and post use the plain client from
 * HttpClientFactory. Both paths pass the URL through HostRoutes.route and add headers from
 * AppState.userMonitor, chosen by the type argument, before executing. GET swallows request
 * failures and still returns a map, while POST lets IOException reach the caller.
 */
package io.cynoto.net.check;

import io.cynoto.app.AppState;
import io.cynoto.util.HttpClientFactory;
import io.cynoto.util.LogUtils2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class NetClient {
    //http 请求的状态码
    public static final String  HTTP_STATUS_CODE = "status_code";
    //http请求结果
    public static final String  HTTP_RESULT = "result";
    //http请求的head
    public static final String  HTTP_HEAD = "head";
    //http请求的ua
    public static final String  HTTP_UA = "ua";
    //使用特殊UA头部信息的请求类型
    public static final int GETURL = 2;
    
    //为请求加上http头部信息,返回其中的UA
    private static String applyHeaders(HttpUriRequest httpUriRequest, int type) {
        // With type GETURL the special header map is used, and it is refreshed first from the
        // configured special UA when one is set; any other type uses the ordinary map. Each entry
        // becomes a request header, and the User-Agent entry is returned for logging and for the
        // result map.
        HashMap<String, String> paramMap = null;
        if (type == NetClient.GETURL) {
            if (AppState.getAppConfig().getDafengUserAgent() != null) {
                AppState.userMonitor.setSpecialFlags(new String[] {
                    AppState.getAppConfig().getDafengUserAgent()
                });
                AppState.userMonitor.refreshSpecialUA();
            }
            paramMap = AppState.userMonitor.getSpecialParamMap();
        } else {
            paramMap = AppState.userMonitor.getParamMap();
        }
        //将request加上http头部信息
        if (paramMap != null) {
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                httpUriRequest.addHeader(entry.getKey(), entry.getValue());
            }
        }        
        return  paramMap.get("User-Agent");
    }
    // get 请求
    public static HashMap<String, Object> get(String url, HashMap<String, String> paramsMap, int type) {
        // A null URL returns null before any client is built, so callers must handle a null map as
        // well as a map with no status.
        if (url == null) {
            return null;
        }
        //get请求统一使用定义重定向client
        DefaultHttpClient httpClient = createRedirectClient(url);
        return doGet(httpClient, url, paramsMap, type);
    }
    
    public static HashMap<String, Object> getWithoutRedirect(String url, HashMap<String, String> paramsMap, int type) {
        if (url == null) {
            return null;
        }
        //get请求不需要使用重定向的client
        DefaultHttpClient httpClient = createClient(url);
        return doGet(httpClient, url, paramsMap, type);
    }
    
    //使用defaulehttpclient发送get请求
    private static HashMap<String, Object> doGet(DefaultHttpClient httpClient, String url,
            HashMap<String, String> paramsMap, int type) {
        HttpResponse response = null;       
        String ua = null;

        try {           
            // Each parameter is merged into the query string by UrlParams.replaceParam, which
            // replaces a name already present. If url does not start with http, replaceParam
            // returns null and url becomes null.
            if (paramsMap != null && paramsMap.entrySet().size() > 0) {
                for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                    url = UrlParams.replaceParam(url, entry.getKey(), entry.getValue());
                }
            }
            LogUtils2.logErrorFoos("NetClient setGetAction replaceParam link:" + url);
            HttpGet httpGet = new HttpGet(HostRoutes.route(url));
            ua = applyHeaders(httpGet, type);
            LogUtils2.logErrorFoos("NetClient setGetAction ua:" + ua);
            // Any exception in this block, including one from execute, is only printed. response
            // then stays null, and buildResult returns a map holding just the UA.
            response = httpClient.execute(httpGet);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildResult(response, ua);
    }

    
    public static HashMap<String, Object> post(String url, HashMap<String, String> paramsMap, int type)
            throws IOException {
        if (url == null) {
            return null;
        }
        // Unlike get, post uses the client without NetRedirectHandler; postWithRedirect is the
        // variant that adds it.
        DefaultHttpClient httpClient = createClient(url);
        LogUtils2.logErrorFoot("postUrl link = " + url);
        return doPost(httpClient, url, paramsMap, type);
    }
    
    //支持重定向的req
    public static HashMap<String, Object> postWithRedirect(String url, HashMap<String, String> paramsMap, int type)
            throws IOException {
        if (url == null) {
            return null;
        }
        //post请求使用重定向的client
        DefaultHttpClient httpClient = createRedirectClient(url);
        return doPost(httpClient, url, paramsMap, type);
    }
    
    
    
    private static HashMap<String, Object> doPost(DefaultHttpClient httpClient, String url,
            HashMap<String, String> paramsMap, int type) throws IOException {
        HttpPost httpPost = new HttpPost(HostRoutes.route(url));
        //post请求的头部信息
        String ua = applyHeaders(httpPost, type);
        //post请求的参数
        setPostEntity(httpPost, paramsMap);
        // There is no try block here, so an IOException from execute or from form encoding reaches
        // the caller of post or postWithRedirect.
        HttpResponse response = httpClient.execute(httpPost);

        return buildResult(response, ua);
    }
    
    //创建一个使用自定义重定向处理的client
    private static DefaultHttpClient createRedirectClient(String url) {
        DefaultHttpClient client = (DefaultHttpClient) HttpClientFactory.createHttpClient(url);
        client.setRedirectHandler(new NetRedirectHandler());
        return client;
    }
    
    //创建一个普通的client
    private static DefaultHttpClient createClient(String url) {
        return (DefaultHttpClient) HttpClientFactory.createHttpClient(url);
    }
    
    private static HashMap<String, Object> buildResult(HttpResponse response, String ua) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // String concatenation turns a null UA into the text "null", so HTTP_UA is in every
        // returned map and is never null.
        map.put(HTTP_UA, ""+ua);
        if (response == null) {
            return map;
        }
        // The code is stored as a String, for example "302", and HeartBeatTask parses it back to
        // an int.
        map.put(HTTP_STATUS_CODE, response.getStatusLine().getStatusCode() + "");
        LogUtils2.logErrorFoos("NetClient getResult status_code:" + response.getStatusLine().getStatusCode());
        try {
            HashMap<String, String> headerMap = new HashMap<String, String>();
            for (Header header : response.getAllHeaders()) {
                // When a header name repeats, only its last value is kept in the map.
                headerMap.put(header.getName(), header.getValue());
                LogUtils2.logErrorFoos("NetClient header.getName():" + header.getName() + " header.getValue():"
                        + header.getValue());
            }
            map.put(HTTP_HEAD, headerMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A failure while reading the body only skips HTTP_RESULT; the status and headers
            // already put stay in the map.
            map.put(HTTP_RESULT, EntityUtils.toString(response.getEntity()));
            LogUtils2.logErrorFoos("NetClient getResult result:" + EntityUtils.toString(response.getEntity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
    
    //sethttppost的请求参数
    private static void setPostEntity(HttpPost httpPost, HashMap<String, String> paramsMap) throws IOException {
        // A null or empty map leaves the POST without a body. Otherwise the pairs are sent as a
        // UTF-8 application/x-www-form-urlencoded form.
        if (paramsMap != null && paramsMap.entrySet().size() > 0) {
            List<NameValuePair> formparams = new ArrayList<NameValuePair>();
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                formparams.add(new BasicNameValuePair(entry.getKey(),entry.getValue()));
            }
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(formparams, "UTF-8");
            httpPost.setEntity(entity);
        }
    }
}
