/*
 * Performs a TelCom portal login and reports the outcome to the NetWorkHandler. handleUrl
 * substitutes each parameter into the link and posts it, and handleNetOk parses the XML reply with
 * getTelComLoginInfo. A success code stores the account, logoff URL and login time in shared
 * preferences, marks the network as admitted and posts a certify-success message. Code 255 sends
 * the code text followed by message 6004. Every other outcome, including failures and redirects,
 * ends with message 2400 carrying arg1 7003.
 */
package io.cynoto.network.dafengconnector;

import io.cynoto.constants.SharedPreferencesKeys;
import io.cynoto.ui.activity.netconnector.NetWorkHandler;
import io.cynoto.ui.activity.netconnector.WlanLayout;
import io.cynoto.utils.SharedPreferencesUtils;
import io.cynoto.utils.net.Http;
import io.cynoto.utils.net.NetCheck;
import io.cynoto.utils.net.NetClient;
import io.cynoto.widget.base.BaseNetRequestThread;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

public class TelComLoginThread extends BaseNetRequestThread {

	/**
	 * Compared as text with the ResponseCode element of the reply, so "50" matches but " 50" or
	 * "050" does not.
	 */
	private static final String AUTH_SUCCESS_CODE = "50";
	/** 默认认证失败错误码255 */
	private static final String AUTH_FAIL_OTHER_INCORRECT_CODE = "255";

	public TelComLoginThread(NetWorkHandler handler, String link, HashMap<String, String> paramsMap, int type) {
		super(handler, link, paramsMap, type);
		setOnThreadListener(new ThreadListener() {

			@Override
			public HashMap<String, Object> handleUrl() {
				// Parameters travel in the link, not the body: each map entry is applied to the
				// link through Http.replaceParam, which is why postUrl gets null for its parameter
				// map.
				String link = getLink();
				if (getParamsMap() != null) {
					for (Map.Entry<String, String> entry : getParamsMap().entrySet()) {
						link = Http.replaceParam(link, entry.getKey(), entry.getValue());
					}
				}
				HashMap<String, Object> map = null;
				try {
					// Any exception is printed and swallowed, so the method returns null.
					map = NetClient.postUrl(link, null, 2);
				} catch (Exception e) {

					e.printStackTrace();
				}
				return map;
			}

			@Override
			public Object handleNoAuthord() {
				// Message 2400 with arg1 7003 is the same message that closes each non-success
				// path and the success path.
				mNetWorkHandler.obtainMessage(2400, 7003, 0).sendToTarget();
				return null;
			}

			@Override
			public Object handleNetOk(String result, HashMap<String, String> header) {
				HashMap<String, String> map = getTelComLoginInfo(result);
				// getTelComLoginInfo returns an empty map for empty or unparseable content, so a
				// missing status_code covers bad replies as well as replies without a
				// ResponseCode.
				if (map == null || map.get("status_code") == null) {
					mNetWorkHandler.obtainMessage(2400, 7003, 0).sendToTarget();
					return null;
				}
				// On success the account comes from the "UserName" request parameter, and the
				// logoff URL from the reply's LogoffURL (null if the element was absent). The
				// login time is stored in milliseconds.
				if (map.get("status_code").equals(AUTH_SUCCESS_CODE)) {
					SharedPreferencesUtils.setKeyValue(SharedPreferencesKeys.ADSL_ACCOUNT.getValue(), getParamsMap().get("UserName"));
					SharedPreferencesUtils.setKeyValue(SharedPreferencesKeys.ADSL_LOGOUT_URL.getValue(), map.get("url"));
					SharedPreferencesUtils.setKeyValue(SharedPreferencesKeys.ADSL_LOGIN_TIME.getValue(), System.currentTimeMillis());
					NetCheck.getInstance().setAdmitNet(true);
					mNetWorkHandler.obtainMessage(1005, WlanLayout.PROGRESS.CERTIFY_SUCCESS).sendToTarget();
					mNetWorkHandler.obtainMessage(2400, 7003, 0).sendToTarget();
				} else if (map.get("status_code").equals(AUTH_FAIL_OTHER_INCORRECT_CODE)) {
					mNetWorkHandler.sendDefineMsg(map.get("status_code"));
					mNetWorkHandler.sendEmptyMessage(6004);
				} else {
					// Any other code, for example "51", shows the code text and then takes the
					// shared 2400/7003 path.
					mNetWorkHandler.sendDefineMsg(map.get("status_code"));
					mNetWorkHandler.obtainMessage(2400, 7003, 0).sendToTarget();
				}
				return null;
			}

			@Override
			public Object handleNetError(String result) {
				mNetWorkHandler.obtainMessage(2400, 7003, 0).sendToTarget();
				return null;
			}

			@Override
			public Object handleRedirect(String result, HashMap<String, String> header, HashMap<String, String> paramsMap) {
				//如果返回重定向则验证失败-_-!
				mNetWorkHandler.obtainMessage(2400, 7003, 0).sendToTarget();
				return null;
			}

			@Override
			public Object handleNetError() {
				mNetWorkHandler.obtainMessage(2400, 7003, 0).sendToTarget();
				return null;
			}
		});
	}

	/**
	 * Only the first child of the root counts, and only if it is named AuthenticationReply. Its
	 * ResponseCode, LogoffURL and ReplyMessage children map to the keys status_code, url and
	 * reply, and a repeated element overwrites the earlier value. For example, a root holding
	 * AuthenticationReply with ResponseCode 50 gives status_code "50". Null or empty content
	 * returns an empty map without parsing.
	 */
	public HashMap<String, String> getTelComLoginInfo(String content) {
		HashMap<String, String> map = new HashMap<String, String>();
		if (content == null || content.equals("")) {
			return map;
		}
		Reader in = new StringReader(content);
		try {
			SAXBuilder builder = new SAXBuilder();
			// do not resolve external entities from the server reply
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Element eltRoot = builder.build(in).getRootElement();
			List<Element> list = eltRoot.getChildren();
			if (list != null && list.size() > 0) {
				// Siblings after the first child are never inspected, even if one of them is an
				// AuthenticationReply.
				Element unitElement = list.get(0);
				if (unitElement.getName().equals("AuthenticationReply")) {
					List<Element> unitlist = unitElement.getChildren();
					if (unitlist != null && unitlist.size() > 0) {
						for (Element urlElement : unitlist) {
							if (urlElement.getName().equals("ResponseCode")) {
								map.put("status_code", urlElement.getValue());
							} else if (urlElement.getName().equals("LogoffURL")) {
								map.put("url", urlElement.getValue());
							} else if (urlElement.getName().equals("ReplyMessage")) {
								map.put("reply", urlElement.getValue());
							}
						}
					}
				}
			}
		} catch (JDOMException e) {
			// A parse or read failure leaves the map as filled so far, which is normally empty, so
			// callers never receive null.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return map;
	}

}
