/*
 * Posts the parameters to the certify gate and reads a JSON reply with a boolean "success" and a
 * string "result". On success the result string goes to the handler as message 4004. A false flag
 * or malformed JSON shows the message and calls connectNormalCertifyGate, as do errors, redirects
 * and the no-authorization case. A null or empty body does nothing: no message is sent and
 * connectNormalCertifyGate is not called.
 */
package io.cynoto.network.normalconnector;

import android.text.TextUtils;

import io.cynoto.ui.activity.netconnector.NormalNetWorkHandler;
import io.cynoto.utils.L;
import io.cynoto.utils.net.NetClient;
import io.cynoto.widget.base.BaseNetRequestThread;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CertifyGateThread extends BaseNetRequestThread {

	public CertifyGateThread(NormalNetWorkHandler handler, String link, HashMap<String, String> paramsMap, int type) {
		super(handler, link, paramsMap, type);
		setOnThreadListener(new ThreadListener() {

			@Override
			public HashMap<String, Object> handleUrl() {
				HashMap<String, Object> map = null;
				try {
					map = NetClient.postUrl(getLink(), getParamsMap(),1);
				} catch (Exception e) {

					e.printStackTrace();
				}
				return map;
			}

			@Override
			public Object handleNoAuthord() {
				connectNormalCertifyGate();
				return null;
			}

			@Override
			public Object handleNetOk(String result,HashMap<String, String> header) {
				if (!TextUtils.isEmpty(result)) {
					L.f(CertifyGateThread.class.getSimpleName() + " : " + result);
					try {
						JSONObject jsObj = new JSONObject(result);
						// getBoolean throws JSONException when "success" is missing or not a
						// boolean, and that routes to the catch below.
						boolean isSuccess = jsObj.getBoolean("success");
						if (isSuccess) {
							String msg = jsObj.getString("result");
							mNetWorkHandler.obtainMessage(4004, msg).sendToTarget();
						} else {
							String rs = jsObj.getString("result");
							if (rs != null) {
								L.f(getName() + " : " + rs);
								mNetWorkHandler.sendDefineMsg(rs);
							}
							connectNormalCertifyGate();
						}
					} catch (JSONException e) {
						// The parse error text is shown with the thread name before
						// connectNormalCertifyGate is called.
						mNetWorkHandler.sendDefineMsg(getName() + ":" + e.getMessage());
						L.f(CertifyGateThread.class.getSimpleName() + " : " + e.getMessage());
						connectNormalCertifyGate();
					}
				}
				return null;
			}

			@Override
			public Object handleNetError(String result) {
				// A null error body skips the log and the message but still calls
				// connectNormalCertifyGate.
				if (result != null) {
					L.f(getName() + " 67 : " + result);
					mNetWorkHandler.sendDefineMsg(result);
				}
				connectNormalCertifyGate();
				return null;
			}

            @Override
            public Object handleRedirect(String result, HashMap<String, String> header, HashMap<String, String> paramsMap) {
				connectNormalCertifyGate();
				return null;
            }

			@Override
			public Object handleNetError() {
				connectNormalCertifyGate();
				return null;
			}
		});
	}
}
