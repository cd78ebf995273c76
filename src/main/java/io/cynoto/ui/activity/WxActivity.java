/*
 * WeChat login bridge. As an IWXAPIEventHandler, it registers the app id with the WeChat SDK in
 * onCreate, passes each incoming intent to handleIntent, and closes itself on any response. Static
 * helpers build the OAuth endpoint URLs, fetch them with a blocking HTTP GET, load avatar bitmaps
 * and turn the userinfo JSON into a WxUser. Because these helpers block, they belong off the main
 * thread. APP_ID and APP_SECRET are static state filled by one of the two init methods, and
 * onCreate reads APP_ID, so that call has to come first.
 */
package io.cynoto.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.cynoto.bean.WxUser;
import io.cynoto.third.gson.Builder;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.util.LogUtils2;
import io.cynoto.util.PrefsStore;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class WxActivity extends CommonActivity implements IWXAPIEventHandler {
	public static final boolean isSigned = true;
	public static String APP_ID;
	public static String APP_SECRET;

	/**
	 * Sets the static id and secret pair that onCreate reads; if both init methods run, the later
	 * call wins.
	 */
	public static void initHiAppId() {
		WxActivity.APP_ID = "YOUR_WX_APP_ID";
		WxActivity.APP_SECRET = "YOUR_WX_APP_SECRET";
	}

	public static void initFoxAppId() {
		WxActivity.APP_ID = "YOUR_FOX_WX_APP_ID";
		WxActivity.APP_SECRET = "YOUR_FOX_WX_APP_SECRET";
	}

	/**
	 * Key names for stored WeChat credentials and profile fields; in this class only WX_ICON_URL
	 * is written, by getWxInfo.
	 */
	public static final String ACCESS_TOKEN = "access_token";
	public static final String REFRESH_TOKEN = "refresh_token";
	public static final String WX_UNION_ID = "wx_union_id";
	public static final String WX_OPEN_ID = "wx_open_id";
	public static final String WX_ICON_URL = "wx_icon_url";
	public static final String WX_NICK_NAME = "wx_nick_name";
	public static final String WX_SEX = "wx_sex";

	public IWXAPI api;

	Handler mHandler = new Handler();

	/**
	 * Hands the listener to a new WxRefreshThread and returns at once.
	 */
	public static void refreshToken(final OnSetWxUserListener listener) {
		new WxRefreshThread(listener).start();
	}

	/**
	 * Returns null when the request fails, the body is empty, or it contains "invalid openid".
	 * Otherwise it parses the body into WxUser, passes the nickname through filterEmoji, and saves
	 * the avatar URL under WX_ICON_URL.
	 */
	public static WxUser getWxInfo(String accessToken, String openId) {
		WxUser wxUser = null;
		String uri = getUserUrl(accessToken, openId);
		String userInfo = getResult(uri);
		LogUtils2.logError("userInfo = " + userInfo);
		if (!TextUtils.isEmpty(userInfo) && !userInfo.contains("invalid openid")) {
			wxUser = Builder.DEFAULT.getDateTimeInstance().fromJson(userInfo, WxUser.class);
			if(wxUser != null) { // 过滤表情
				String nickName = wxUser.getNickname();
				if(!TextUtils.isEmpty(nickName)) {
					wxUser.setNickname(filterEmoji(nickName));
				}
			}
			
			//将微信头像存到prf中
			PrefsStore.putStringPref(WX_ICON_URL,wxUser.getHeadimgurl());
			LogUtils2.logError("wxUser = " + wxUser.toString());

		}
		return wxUser;
	}
	
	/**
	 * Accepts NUL, tab, LF, CR and chars from 0x20 to 0xD7FF and from 0xE000 to 0xFFFD; other
	 * control characters, surrogate halves and 0xFFFE/0xFFFF are rejected.
	 */
	private static boolean isNotEmojiCharacter(char codePoint) {
		return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD)
				|| ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
				|| ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
	}
	
	/**
	 * Works per UTF-16 char, so a character outside the basic plane, stored as a surrogate pair,
	 * loses both halves: "Hi" followed by such an emoji becomes "Hi".
	 */
	public static String filterEmoji(String source) {
		int len = source.length();
		StringBuilder buf = new StringBuilder(len);
		for (int i = 0; i < len; i++) {
			char codePoint = source.charAt(i);
			if (isNotEmojiCharacter(codePoint)) {
				buf.append(codePoint);
			}
		}
		return buf.toString();
	}

	/**
	 * Spaces in the URI become "-" before the request, so "a b" is sent as "a-b". Returns the
	 * UTF-8 body only for status 200, and null for any other status or on an exception. The
	 * finally block always shuts down the client's connection manager.
	 */
	public static String getResult(String uri) {
		String result = null;
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			uri = uri.replaceAll(" ", "-");
			HttpGet httpget = new HttpGet(uri);
			HttpResponse response = client
					.execute(httpget);
			if (response.getStatusLine().getStatusCode() == 200) {

				result = EntityUtils.toString(response.getEntity(),
						"UTF-8");
			}
		} catch (Exception e) {
			Log.e("food", "getResult e = " + e.toString());
		} finally {
			client.getConnectionManager().shutdown();
		}
		return result;
	}

	/**
	 * Connects with a 6000 ms timeout and caching off, then decodes the stream. Returns null when
	 * anything throws, and decodeStream itself returns null for data it cannot decode.
	 */
	public static Bitmap getHttpBitmap(String url) {
		URL myFileUrl = null;
		Bitmap bitmap = null;
		try {
			myFileUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) myFileUrl
					.openConnection();
			conn.setConnectTimeout(6000);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("food", "getHttpBitmap e = " + e.toString());
		}
		return bitmap;
	}

	/**
	 * Only builds the URL; parameters are appended as given, without encoding.
	 */
	public static String getRefeshUrl(String appId, String refreshToken) {
		return "https://api.weixin.qq.com/sns/oauth2/refresh_token?appid="
				+ appId + "&grant_type=refresh_token&refresh_token="
				+ refreshToken;
	}

	public static String getAuthUrl(String appId, String secret, String code) {
		return "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
				+ appId + "&secret=" + secret + "&code=" + code
				+ "&grant_type=authorization_code";
	}

	public static String getCheckOpenIdValidUrl(String accessToken,
			String openid) {
		return "https://api.weixin.qq.com/sns/auth?access_token=" + accessToken
				+ "&openid=" + openid;
	}

	public static String getUserUrl(String accessToken, String openid) {
		return "https://api.weixin.qq.com/sns/userinfo?access_token="
				+ accessToken + "&openid=" + openid;
	}

	/**
	 * Starts a WxAuthThread with this activity and the given code, so the exchange runs off the
	 * calling thread.
	 */
	public void getToken(String code) {
		new WxAuthThread(this,code).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		api = WXAPIFactory.createWXAPI(this, APP_ID,WxActivity.isSigned);

		// 将应用的appId注册到微信
		api.registerApp(APP_ID);

		// Passes the launching intent to the SDK, which calls back onReq or onResp on this
		// handler.
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the new intent, which is then dispatched the same way
		// as in onCreate.
		setIntent(intent);
		api.handleIntent(intent, this);

	}

	@Override
	public void onReq(BaseReq req) {
	}

	// 收到微信返回结果后关闭当前页
	@Override
	public void onResp(BaseResp resp) {
		// Closes on every response, successful or not; the response is not inspected here.
		finish();
	}

}
