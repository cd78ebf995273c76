/*
 * Static helpers that send GET or POST requests through clients from HttpClientFactory, optionally
 * without following redirects. Each returns a HashMap with "ua", "status_code" as a string, "head"
 * as a header-name-to-value map and "result" as the body text. GET puts paramMap values into the
 * URL through Http.replaceParam, while POST sends them as a UTF-8 form body. uaType picks which
 * Global.userMonitor header map is added, and a null url returns null without any request.
 */
package io.cynoto.utils.net;

import io.cynoto.global.Global;
import io.cynoto.utils.HttpClientFactory;
import io.cynoto.utils.L;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.ProtocolException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.RedirectHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class NetClient {
	
	/**
	 * UATYPE_NONE adds no headers, UATYPE_TELCOM uses the special map, and any other value,
	 * including UATYPE_NORMAL, uses the regular map.
	 */
	public static final int UATYPE_NONE = 0;
	public static final int UATYPE_NORMAL = 1;
	public static final int UATYPE_TELCOM = 2;
	
	private NetClient() {
	}


	private static DefaultHttpClient getNetClient(String url) {
		return (DefaultHttpClient) HttpClientFactory.getHttpClient(url);
	}
	


	/**
	 * 从服务器上获取信息(不跟随跳转)  返回map 包含返回数据和状态码
	 * @param url
	 * @param paramMap 需要替换到地址中的参数
	 * @return map - resultString, status Code ; map.get("result") : (resultString) map.get("status_code") : (status code)
	 * @throws ClientProtocolException
	 * @throws IOException
	 * @throws Exception
	 */
	public static HashMap<String, Object> getUrlWithNoRedirect(String url,HashMap<String, String> paramMap,int uaType) throws ClientProtocolException, IOException, Exception {
		// Callers must handle a null map here as well as thrown exceptions.
		if (url == null) {
			return null;
		}
		// With redirects disabled, a 3xx response comes back with its own status and body, so the
		// caller can inspect the redirect itself.
		DefaultHttpClient client = getNoRedirectNetClient(url);
		return setGetAction(client, url, paramMap,uaType);
	}
	
	/**
	 * 从服务器上获取信息  返回map 包含返回数据和状态码
	 * @param url
	 * @param paramMap 需要替换到地址中的参数
	 * @return map - resultString, status Code ; map.get("result") : (resultString) map.get("status_code") : (status code)
	 * @throws ClientProtocolException
	 * @throws IOException
	 * @throws Exception
	 */
	public static HashMap<String, Object> getUrl(String url,HashMap<String, String> paramMap,int ua) throws ClientProtocolException, IOException, Exception {
		if (url == null) {
			return null;
		}
		DefaultHttpClient client = getNetClient(url);
		return setGetAction(client, url, paramMap,ua);
	}

	private static  HashMap<String, Object> setGetAction(DefaultHttpClient client, String url,
			HashMap<String, String> paramMap,int uaType) throws ClientProtocolException,
			IOException {
		// Each entry is substituted in turn in HashMap iteration order, so the result can depend
		// on that order if substitutions overlap.
		if (paramMap != null&&paramMap.entrySet().size()>0) {
			Iterator<Entry<String, String>> iter = paramMap.entrySet().iterator();
			while (iter.hasNext()) {
				Entry<String, String> entry = iter.next();
				url = Http.replaceParam(url, entry.getKey(), entry.getValue());
			}
		}
		HttpGet request = new HttpGet(url);
		String ua = setUA(request,uaType);
		// Transport failures propagate as IOException or ClientProtocolException to the public
		// caller.
		HttpResponse response = client.execute(request);

		return getResult(response,ua);
	}
	
	private static HashMap<String,Object> getResult(HttpResponse response,String ua) throws ParseException,
	IOException{
		HashMap<String,Object> resultMap = new HashMap<String, Object>();
		// Appending "" turns a null User-Agent, as with UATYPE_NONE, into the string "null".
		resultMap.put("ua", ua+"");
		// Stored as a string, for example 302 becomes "302", so callers must parse it.
		resultMap.put("status_code", response.getStatusLine().getStatusCode()+"");
		try {
			HashMap<String, String> headMap = new HashMap<String, String>();
			Header[] headers = response.getAllHeaders();
			for (Header header : headers)  
            {
				// Repeated header names keep only the last value, because put overwrites; two
				// Set-Cookie headers leave just the second.
				headMap.put(header.getName(),header.getValue());
            }  
			resultMap.put("head", headMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If reading the body fails, "result" is absent and get returns null, while status and
		// headers are still returned.
		try {
			resultMap.put("result", EntityUtils.toString(response.getEntity()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}


	/**
	 * postUrl 和paramMap 带bean的map
	 * @param url
	 * @param paramMap
	 * @return map - resultString, status Code ; map.get("result") : (resultString) map.get("status_code") : (status code)
	 * @throws ClientProtocolException
	 * @throws IOException
	 * @throws Exception
	 */
	public static HashMap<String, Object> postUrl(String url,HashMap<String, String> paramMap,int uaType) throws ClientProtocolException,
			IOException, Exception {
		if (url == null) {
			return null;
		}
		DefaultHttpClient client = getNetClient(url);
		// Only the redirect-following POST logs its URL.
		L.f("postUrl link = " + url);
		return setPostAction(client, url, paramMap, uaType); 
	}
	
	/**
	 * postUrlWithNoRedirect 和paramMap 带bean的map
	 * @param url
	 * @param paramMap
	 * @return map - resultString, status Code ; map.get("result") : (resultString) map.get("status_code") : (status code)
	 * @throws ClientProtocolException
	 * @throws IOException
	 * @throws Exception
	 */
	public static HashMap<String, Object> postUrlWithNoRedirect(String url,HashMap<String, String> paramMap,int uaType) throws ClientProtocolException,
	IOException, Exception {
		if (url == null) {
			return null;
		}
		DefaultHttpClient client = getNoRedirectNetClient(url);
		return setPostAction(client, url, paramMap, uaType); 
	}

	private static HashMap<String, Object> setPostAction(DefaultHttpClient client, String url,
			HashMap<String, String> paramMap,int uaType) throws ClientProtocolException,
			IOException {
		HttpPost request = new HttpPost(url);
		// Headers are added before the form entity, and the returned User-Agent is reported in the
		// result map.
		String ua = setUA(request,uaType);
		setEntityParam(request, paramMap);
		HttpResponse response = client.execute(request);
		return getResult(response,ua);
	}



	private static void setEntityParam(HttpPost request,HashMap<String, String> paramMap)
			throws UnsupportedEncodingException {
		// A null or empty map sends the POST with no entity.
		if(paramMap != null&&paramMap.entrySet().size()>0){
			List<NameValuePair> formParams = new ArrayList<NameValuePair>();
			Iterator<Entry<String, String>> iter = paramMap.entrySet().iterator();
			while (iter.hasNext()) {
				Entry<String, String> entry = iter.next();
				BasicNameValuePair param = new BasicNameValuePair(entry.getKey(),entry.getValue());
				formParams.add(param);
			}
			// Encodes as application/x-www-form-urlencoded in UTF-8, so {q: "a b"} becomes
			// "q=a+b".
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(formParams, HTTP.UTF_8);
			request.setEntity(entity);
		}
	}
	
	/**
	 * Adds every entry of the chosen map as a request header and returns that map's User-Agent
	 * value.
	 */
	private static String setUA(HttpUriRequest request,int uaType){
		HashMap<String, String> paramMap;
		if (uaType == UATYPE_TELCOM) {
			// When a dafeng user agent is configured, it becomes the special flag and the special
			// UA is refreshed before its map is read; otherwise the current special map is used.
			if (Global.getAppConfig().getDafengUserAgent() != null) {
				Global.userMonitor
				.setSpecialFlags(new String[] { Global.getAppConfig()
						.getDafengUserAgent() });
				Global.userMonitor.refreshSpecialUA();
			}
			paramMap = Global.userMonitor.getSpecialParamMap();
		} else if (uaType == UATYPE_NONE) {
			paramMap = null;
		} else {
			paramMap = Global.userMonitor.getParamMap();
		}
		if (paramMap != null) {
			Iterator<Entry<String, String>> iter = paramMap.entrySet().iterator();
			while (iter.hasNext()) {
				Entry<String, String> entry = iter.next();
				request.addHeader(entry.getKey(),entry.getValue());
			}
		}

		// Returns null for UATYPE_NONE or when the map has no User-Agent key.
		return paramMap != null ? paramMap.get("User-Agent") : null;
	}
	
	
	private static DefaultHttpClient getNoRedirectNetClient(String url) {
		DefaultHttpClient netclient = (DefaultHttpClient) HttpClientFactory.getHttpClient(url);
		// Because isRedirectRequested always returns false, the client never asks for a location,
		// so getLocationURI returning null is never used to follow one.
		netclient.setRedirectHandler(new RedirectHandler() {

			@Override
			public boolean isRedirectRequested(HttpResponse response,
					HttpContext context) {
				return false;
			}

			@Override
			public URI getLocationURI(HttpResponse response, HttpContext context)
					throws ProtocolException {
				return null;
			}
		});

		return netclient;
	}
}
