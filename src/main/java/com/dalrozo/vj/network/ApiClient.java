/*
 * Builds and sends HTTP requests for the app's server and for a third-party social API, reporting
 * results through ApiCallback. Most methods assemble a query string with appendParam, starting
 * with one key written with hasFirstParam true. They then pass it through
 * InterstitialPagerView.encrypt and Codec.encode, URL-encode the result and send it as the msg
 * parameter of a GET. The remaining methods fill an f instance via a(key, value) and POST it. All
 * of them end in request, which wraps the callback in a RequestCallbackAdapter so the response
 * comes back to handleResponse.
 */
package com.dalrozo.vj.network;

import android.content.Context;

import com.dalrozo.vj.config.AppConfig2;
import com.dalrozo.vj.outside.android.xutils.c_2;
import com.dalrozo.vj.outside.android.xutils.d.b.d;
import com.dalrozo.vj.outside.android.xutils.d.f;
import com.dalrozo.vj.utils.Codec;
import com.dalrozo.vj.utils.DeviceInfo;
import com.dalrozo.vj.utils.ImageLoaderFactory;
import com.dalrozo.vj.utils.Logger;
import com.dalrozo.vj.utils.SessionManager;

import java.io.File;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

	/**
	 * Page size used only by getMyCash; queryNearby's size parameter shadows it.
	 */
	private String size = "10";

	/**
	 * Identity values come from DeviceInfo's static fields, so they must be set before any of
	 * these methods run.
	 */
	public <E> void getMyCash(Context context, ApiCallback<JSONObject> callback) {
		StringBuilder sb = new StringBuilder();
		appendParam(sb, "mid", DeviceInfo.mid, true);
		appendParam(sb, "", DeviceInfo.appKey, false);
		appendParam(sb, "", DeviceInfo.userId, false);
		appendParam(sb, "udid", DeviceInfo.udid, false);
		appendParam(sb, "gameid", DeviceInfo.gameId, false);
		appendParam(sb, "mac", DeviceInfo.mac, false);
		appendParam(sb, "", DeviceInfo.com, false);
		appendParam(sb, "apiver", "2.0", false);
		appendParam(sb, "size", size, false);
		appendParam(sb, "idfa", "", false);
		appendParam(sb, "", "", false);
		// The query's bytes use the platform default charset before Codec.encode, and the encoded
		// text is URL-encoded again so it can sit in the msg value.
		String url = "http://sr.adnet.example/cmycash/1?msg=" + URLEncoder.encode(Codec.encode(InterstitialPagerView.encrypt(sb.toString(), "").getBytes()));
		request(context, url, null, callback, d.GET);
	}

	public <E> void getAtypeInfo(Context context, String atype, ApiCallback<JSONObject> callback) {
		StringBuilder sb = new StringBuilder();
		appendParam(sb, "mid", DeviceInfo.mid, true);
		appendParam(sb, "gameid", DeviceInfo.gameId, false);
		appendParam(sb, "", DeviceInfo.appKey, false);
		appendParam(sb, "", DeviceInfo.userId, false);
		appendParam(sb, "udid", DeviceInfo.udid, false);
		appendParam(sb, "mac", DeviceInfo.mac, false);
		appendParam(sb, "", DeviceInfo.com, false);
		appendParam(sb, "apiver", "2.0", false);
		appendParam(sb, "atype", atype, false);
		appendParam(sb, "idfa", "", false);
		appendParam(sb, "", "", false);
		String url = "http://sr.adnet.example/cartical/1?msg=" + URLEncoder.encode(Codec.encode(InterstitialPagerView.encrypt(sb.toString(), "").getBytes()));
		request(context, url, null, callback, d.GET);
	}

	/**
	 * Unlike the other queries, mid and gameid come from the arguments here, not from DeviceInfo.
	 */
	public <E> void getMidStatus(Context context, String publisher, String appKey, ApiCallback<JSONObject> callback) {
		StringBuilder sb = new StringBuilder();
		appendParam(sb, "mid", publisher, true);
		appendParam(sb, "gameid", appKey, false);
		appendParam(sb, "", DeviceInfo.userId, false);

		String url = "http://sr.adnet.example/cmidstatus/1?msg=" + URLEncoder.encode(Codec.encode(InterstitialPagerView.encrypt(sb.toString(), "").getBytes()));
		request(context, url, null, callback, d.GET);
	}

	public <E> void shareToChannel(Context context, String downloadUrl, String mediaPath, String channel, ApiCallback<JSONObject> callback) {
		StringBuilder sb = new StringBuilder();
		appendParam(sb, "mid", DeviceInfo.mid, true);
		appendParam(sb, "", downloadUrl, false);
		appendParam(sb, "", DeviceInfo.appKey, false);
		appendParam(sb, "", DeviceInfo.userId, false);
		appendParam(sb, "udid", DeviceInfo.udid, false);
		appendParam(sb, "gameid", DeviceInfo.gameId, false);
		appendParam(sb, "mac", DeviceInfo.mac, false);
		appendParam(sb, "", DeviceInfo.com, false);
		appendParam(sb, "", mediaPath, false);
		appendParam(sb, "sharechannel", channel, false);
		appendParam(sb, "apiver", "2.0", false);
		appendParam(sb, "idfa", "", false);
		appendParam(sb, "", "", false);
		String url = "http://sr.adnet.example/aadshare/1?msg=" + URLEncoder.encode(Codec.encode(InterstitialPagerView.encrypt(sb.toString(), "").getBytes()));
		request(context, url, null, callback, d.GET);
	}

	/**
	 * The coordinates lead the query, so lon is the parameter written without a leading '&'.
	 */
	public <E> void queryNearby(Context context, String newPage, String longtitude, String latitude, String type, String size, ApiCallback<JSONObject> callback) {
		StringBuilder sb = new StringBuilder();
		appendParam(sb, "lon", longtitude, true);
		appendParam(sb, "lat", latitude, false);
		appendParam(sb, "gameid", DeviceInfo.gameId, false);
		appendParam(sb, "", DeviceInfo.appKey, false);
		appendParam(sb, "", DeviceInfo.userId, false);
		appendParam(sb, "mid", DeviceInfo.mid, false);
		appendParam(sb, "udid", DeviceInfo.udid, false);
		appendParam(sb, "mac", DeviceInfo.mac, false);
		appendParam(sb, "", DeviceInfo.com, false);
		// type must be non-null. Page size depends on it: "1" sends 5, "2" sends the caller's size
		// or 10 when that is "", "3" sends 30, and any other value sends no size key. For example,
		// type "2" with size "" adds "&size=10".
		if (type.equals("1")) {
			appendParam(sb, "size", "5", false);
		} else if (type.equals("2")) {
			if (size.equals("")) {
				appendParam(sb, "size", "10", false);
			} else {
				appendParam(sb, "size", size, false);
			}
		} else if (type.equals("3")) {
			appendParam(sb, "size", "30", false);
		}
		appendParam(sb, "page", newPage, false);
		appendParam(sb, "apiver", "2.0", false);
		appendParam(sb, "requiretype", type, false);
		appendParam(sb, "", DeviceInfo.getN(), false);
		appendParam(sb, "idfa", "", false);
		appendParam(sb, "", "", false);
		String url = "http://sr.adnet.example/qdi/?msg=" + URLEncoder.encode(Codec.encode(InterstitialPagerView.encrypt(sb.toString(), "").getBytes()));

		request(context, url, null, callback, d.GET);
	}

	public <E> void createOrder(Context context, String recentWit, String convertMoney, String ordersInfo, String orderPhone, String orderQQ, String orderAlipay,
			ApiCallback<JSONObject> callback) {
		StringBuilder sb = new StringBuilder();
		appendParam(sb, "mid", DeviceInfo.mid, true);
		appendParam(sb, "", DeviceInfo.appKey, false);
		appendParam(sb, "", DeviceInfo.userId, false);
		appendParam(sb, "gameid", DeviceInfo.gameId, false);
		appendParam(sb, "udid", DeviceInfo.udid, false);
		appendParam(sb, "mac", DeviceInfo.mac, false);
		appendParam(sb, "", DeviceInfo.com, false);
		// The contact arguments go out in argument order, not by name: ordersInfo as mobile,
		// orderPhone as qq, orderQQ as alipay, and orderAlipay as username.
		appendParam(sb, "", recentWit, false);
		appendParam(sb, "wit_money", convertMoney, false);
		appendParam(sb, "mobile", ordersInfo, false);
		appendParam(sb, "qq", orderPhone, false);
		appendParam(sb, "alipay", orderQQ, false);
		appendParam(sb, "username", orderAlipay, false);
		appendParam(sb, "apiver", "2.0", false);
		appendParam(sb, "idfa", "", false);
		appendParam(sb, "", "", false);
		String url = "http://sr.adnet.example/corder/1?msg=" + URLEncoder.encode(Codec.encode(InterstitialPagerView.encrypt(sb.toString(), "").getBytes()));
		request(context, url, null, callback, d.GET);

	}

	/**
	 * Each argument maps to the key beside it in the order below, so game is sent as fds_total,
	 * signature as wx_account and micro as interest. DeviceInfo.userId is appended twice.
	 */
	public <E> void updateUser(Context context, String sex, String age, String game, String signature, String micro, String nickname, String userIcon, String orderPhone,
			String orderQQ, String orderAlipay, ApiCallback<JSONObject> callback) {
		StringBuilder sb = new StringBuilder();
		appendParam(sb, "mid", DeviceInfo.mid, true);
		appendParam(sb, "", DeviceInfo.appKey, false);
		appendParam(sb, "", DeviceInfo.userId, false);
		appendParam(sb, "udid", DeviceInfo.udid, false);
		appendParam(sb, "gameid", DeviceInfo.gameId, false);
		appendParam(sb, "", DeviceInfo.userId, false);
		appendParam(sb, "mac", DeviceInfo.mac, false);
		appendParam(sb, "", DeviceInfo.com, false);
		appendParam(sb, "gender", sex, false);
		appendParam(sb, "age_section", age, false);
		appendParam(sb, "fds_total", game, false);
		appendParam(sb, "wx_account", signature, false);
		appendParam(sb, "interest", micro, false);
		appendParam(sb, "nickname", nickname, false);
		appendParam(sb, "img", userIcon, false);
		appendParam(sb, "mobile", orderPhone, false);
		appendParam(sb, "qq", orderQQ, false);
		appendParam(sb, "alipay", orderAlipay, false);
		appendParam(sb, "apiver", "2.0", false);
		appendParam(sb, "idfa", "", false);
		appendParam(sb, "", "", false);
		String url = "http://sr.adnet.example/causer/1?msg=" + URLEncoder.encode(Codec.encode(InterstitialPagerView.encrypt(sb.toString(), "").getBytes()));
		request(context, url, null, callback, d.GET);

	}

	/**
	 * 提现界面可提现金额接口
	 */
	public <E> void getAbleMoney(Context context, ApiCallback<JSONObject> callback) {
		// Same device parameters as getUserLevel, sent to the withdrawable-amount path.
		StringBuilder sb = new StringBuilder();
		appendParam(sb, "mid", DeviceInfo.mid, true);
		appendParam(sb, "", DeviceInfo.appKey, false);
		appendParam(sb, "gameid", DeviceInfo.gameId, false);
		appendParam(sb, "", DeviceInfo.userId, false);
		appendParam(sb, "udid", DeviceInfo.udid, false);
		appendParam(sb, "mac", DeviceInfo.mac, false);
		appendParam(sb, "", DeviceInfo.com, false);
		appendParam(sb, "apiver", "2.0", false);
		appendParam(sb, "idfa", "", false);
		appendParam(sb, "", "", false);
		String url = "http://sr.adnet.example/cmyablemoney/1?msg=" + URLEncoder.encode(Codec.encode(InterstitialPagerView.encrypt(sb.toString(), "").getBytes()));
		request(context, url, null, callback, d.GET);
	}

	/**
	 * 提现记录
	 */
	public <E> void getWithdrawLog(Context context, String pageStr, ApiCallback<JSONObject> callback) {
		// pageStr selects the page of the log; the server's reply is left for the caller to parse,
		// for example into WithdrawRecord objects.
		StringBuilder sb = new StringBuilder();
		appendParam(sb, "mid", DeviceInfo.mid, true);
		appendParam(sb, "", DeviceInfo.appKey, false);
		appendParam(sb, "gameid", DeviceInfo.gameId, false);
		appendParam(sb, "", DeviceInfo.userId, false);
		appendParam(sb, "udid", DeviceInfo.udid, false);
		appendParam(sb, "mac", DeviceInfo.mac, false);
		appendParam(sb, "", DeviceInfo.com, false);
		appendParam(sb, "page", pageStr, false);
		appendParam(sb, "apiver", "2.0", false);
		appendParam(sb, "idfa", "", false);
		appendParam(sb, "", "", false);
		String url = "http://sr.adnet.example/cuserwitlog/1?msg=" + URLEncoder.encode(Codec.encode(InterstitialPagerView.encrypt(sb.toString(), "").getBytes()));
		request(context, url, null, callback, d.GET);
	}

	/**
	 * Sends status text plus an access token from SessionManager as a POST; the image is attached
	 * only when a file is found for path.
	 */
	public <E> void uploadStatus(Context context, String status, String path, ApiCallback<JSONObject> callback) {
		f params = new f();
		params.a("access_token", SessionManager.getAccessToken());
		params.a("status", status);
		// A null result from a(path) means the post goes out with no attachment rather than
		// failing.
		File iconFile = ImageLoaderFactory.get(context).a(path);
		if (iconFile != null) {
			params.a("", iconFile);
		}

		String url = "https://upload.api.weibo.com/2/statuses/upload.json";
		request(context, url, params, callback, d.POST);
	}

	public <E> void getUserLevel(Context context, ApiCallback<JSONObject> callback) {
		StringBuilder sb = new StringBuilder();
		appendParam(sb, "mid", DeviceInfo.mid, true);
		appendParam(sb, "", DeviceInfo.appKey, false);
		appendParam(sb, "gameid", DeviceInfo.gameId, false);
		appendParam(sb, "", DeviceInfo.userId, false);
		appendParam(sb, "udid", DeviceInfo.udid, false);
		appendParam(sb, "mac", DeviceInfo.mac, false);
		appendParam(sb, "", DeviceInfo.com, false);
		appendParam(sb, "apiver", "2.0", false);
		appendParam(sb, "idfa", "", false);
		appendParam(sb, "", "", false);
		String url = "http://sr.adnet.example/Cuserlv/1?msg=" + URLEncoder.encode(Codec.encode(InterstitialPagerView.encrypt(sb.toString(), "").getBytes()));
		request(context, url, null, callback, d.GET);
	}
	
	/**
	 * Posted in plain form, without the encrypted msg wrapper the sr paths use.
	 */
	public <E> void shortenUrl(Context context, String longUrl, ApiCallback<JSONObject> callback) {
		f params = new f();
		params.a("mid", DeviceInfo.mid);
		params.a("url",longUrl);
		String url = "http://m.adnet.example/Cshorturl/index";
		request(context, url, params, callback, d.POST);
	}

	/**
	 * The whole params string becomes one URL-encoded value under an empty key before the usual
	 * encrypt-and-encode step. The final URL is written to the debug log.
	 */
	public <E> void sendResultCallback(Context context, String params, ApiCallback<JSONObject> callback) {
		StringBuilder sb = new StringBuilder();
		appendParam(sb, "", params, true);
		String url = "http://sr.adnet.example/resultcallback/1?msg=" + URLEncoder.encode(Codec.encode(InterstitialPagerView.encrypt(sb.toString(), "").getBytes()));
		Logger.debug("zhangsan", "url:" + url);
		request(context, url, null, callback, d.GET);
	}

	/**
	 * getUrl and getPlainUrl both send url unchanged as a GET with no added parameters.
	 */
	public <E> void getUrl(Context context, String url, ApiCallback<JSONObject> callback) {
		request(context, url, null, callback, d.GET);
	}

	public <E> void getPlainUrl(Context context, String url, ApiCallback<JSONObject> callback) {
		request(context, url, null, callback, d.GET);
	}

	/**
	 * Trades an authorization code for a token using the standard authorization_code grant, with
	 * client id, secret and redirect URI from AppConfig2.
	 */
	public <E> void requestOAuthToken(Context context, String code, ApiCallback<JSONObject> callback) {
		f params = new f();
		params.a("client_id", AppConfig2.clientId);
		params.a("client_secret", AppConfig2.clientSecret);
		params.a("grant_type", "authorization_code");
		params.a("redirect_uri", AppConfig2.redirectUri);
		params.a("code", code);
		String url = "https://api.weibo.com/oauth2/access_token?";
		request(context, url, params, callback, d.POST);
	}

	/**
	 * Appends key=value to the query; only the first parameter is written without a leading '&'.
	 */
	public static StringBuilder appendParam(StringBuilder sb, String key, String value, boolean hasFirstParam) {
		// The first pair is always URL-encoded and has no '&'. Later pairs get a leading '&' and
		// are encoded only when non-empty. A null value is appended by StringBuilder as the text
		// "null". For example, ("mid","a b",true) then ("udid","",false) yields "mid=a+b&udid=".
		if (hasFirstParam) {
			sb.append(key).append("=").append(URLEncoder.encode(value));
		} else {
			if (value == null) {
				sb.append("&").append(key).append("=").append(value);
			} else if (value.equals("")) {
				sb.append("&").append(key).append("=").append(value);
			} else {
				sb.append("&").append(key).append("=").append(URLEncoder.encode(value));
			}
		}
		return sb;
	}

	/**
	 * A new c_2 and a new adapter are made on every call, so no state is shared between requests.
	 */
	private <E> void request(Context context, String url, f params, ApiCallback<JSONObject> callback, d method) {
		RequestCallbackAdapter httpCallBack = new RequestCallbackAdapter(this, callback, context);

		c_2 httpUtils = new c_2();

		httpUtils.a(0L);
		Logger.info("getDataFromNetWork", "url:" + url);
		// Any method value other than d.GET goes through the POST branch.
		if (method == d.GET) {
			httpUtils.a(d.GET, url, params, httpCallBack);
		} else {
			httpUtils.a(d.POST, url, params, httpCallBack);
		}
	}

	/**
	 * Only the "result" field decides the outcome. "1" or a missing or empty "result" counts as
	 * success; any other value calls onFailure with that value and "msg". For example,
	 * {"result":"0","msg":"x"} calls onFailure("0","x").
	 */
	final <E> void handleResponse(Context context, String result, ApiCallback<JSONObject> callback) {
		try {
			// A null or empty body reaches no callback at all, so the caller only ever sees
			// onStart.
			if (result != null) {
				if (result.length() > 0) {
					JSONObject resultJsonObject = new JSONObject(result);
					Logger.info("doSuccess", "jsonback received");
					String msg = resultJsonObject.optString("msg");
					String code = resultJsonObject.optString("result");
					if (code.equals("1")) {
						callback.onSuccess(resultJsonObject, true);
					} else {
						if (code.equals("")) {
							callback.onSuccess(resultJsonObject, true);
						} else {
							callback.onFailure(code, msg);
						}
					}
				}

			}
		} catch (JSONException e) {
			// Unparseable JSON is only printed; no callback method is called.
			e.printStackTrace();
		}

	}

}
