/*
 * Routes the result of a connectivity probe issued by a DafengCheckWifiThread. getResponseMap
 * performs the GET; a socket timeout while on the configured Dafeng SSID reports an error code to
 * the thread's handler and sets isNeedCheck. Captive-portal bodies and redirects post
 * TYPE_CONNECTING_AUTHORPREVILEGE. Most other outcomes call connectDafengCheckWifi again, while a
 * network error after such a timeout starts a reachability probe instead.
 */
package io.cynoto.ui.activity.netconnector;

import android.util.Log;

import io.cynoto.R;
import io.cynoto.app.AppState;
import io.cynoto.portal.auth.ProbeThread;
import io.cynoto.util.AppUtil;
import io.cynoto.util.LogUtils2;
import io.cynoto.net.check.NetClient;
import io.cynoto.net.check.NetworkMonitor;
import io.cynoto.widget.base.NetResponseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * DafengCheckWifiThread检测网络响应结果处理类
 */
class DafengCheckCallback implements NetResponseListener {

	final DafengCheckWifiThread thread;

	DafengCheckCallback(DafengCheckWifiThread checkWifiThread) {
		this.thread = checkWifiThread;
	}
	
	@Override
	public HashMap<String, Object> getResponseMap() {
		try {
			LogUtils2.logDebug("link:" + thread.getLink() + "\nparam:" + thread.getParamsMap() + "\ntype:" + thread.getType());
			return NetClient.get(thread.getLink(), thread.getParamsMap(), thread.getType());
		} catch (Exception e) {
			// The timeout is recognised by searching the stack trace text for
			// SocketTimeoutException.
			String error = Log.getStackTraceString(e);
			String dafengSsid = AppUtil.getDafengSsid();
			if (dafengSsid != null && NetworkMonitor.getInstance().getSsid().contains(dafengSsid) 
					&& error.contains("SocketTimeoutException")) {
				try {
					thread.mNetWorkHandler.obtainMessage(NetWorkHandler.TYPE_CONN_EROOR_CONTROLER, DafengNetWorkHandler.ERROR_CONNECTING_DAFENG_CHECK_WIFI, 100).sendToTarget();
					// Setting isNeedCheck here makes the next onNetworkError start the ProbeThread
					// rather than retry the check.
					thread.isNeedCheck = true;
				} catch (Exception e2) {
					e.printStackTrace();
				}
			}
			e.printStackTrace();
			// Null is returned after any exception, whether or not the timeout branch ran.
			return null;
		}
	}

	@Override
	public Object onSuccess(String result, HashMap<String, String> headMap) {
		String tag = AppState.getAppConfig().getDafengWifiTag();
		// Authorization is needed when the body contains the portal host. It is also needed when
		// the body contains ct10000.com and the current SSID starts with the configured Dafeng tag
		// (indexOf == 0).
		if ((result != null && result.indexOf("gateway-portal.example") >= 0) ||
				((tag != null) && 
				(result != null) &&
				(result.indexOf("ct10000.com") >=0) &&
				(NetworkMonitor.getInstance().getSsid().indexOf(tag) == 0))) {
			try {
				LogUtils2.logError("CONNECTING_AUTHORPREVILEGE");
				thread.mNetWorkHandler.sendEmptyMessage(NetWorkHandler.TYPE_CONNECTING_AUTHORPREVILEGE);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			
			// Otherwise the connection is marked live and connectDafengCheckWifi is called again.
			NetworkMonitor.getInstance().setConnected(true);
			try {
				thread.connectDafengCheckWifi();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	public Object onRedirect(String url, HashMap<String, String> headMap, HashMap<String, String> responseHeads) {
		// The Location header is forwarded as the message payload only while on the Dafeng SSID;
		// on any other network the payload stays null.
		String redirectUrl = null;
		String ssid = AppUtil.getDafengSsid();
		if (ssid != null && NetworkMonitor.getInstance().getSsid().contains(ssid)) {
			if(headMap != null){
				for (Map.Entry<String, String> p : headMap.entrySet()) {
	    			if("Location".equals(p.getKey())){
	    				redirectUrl = p.getValue();
	    				break;
	    			}
				}
			}
		}
		try {
			LogUtils2.logError("CONNECTING_AUTHORPREVILEGE");
			thread.mNetWorkHandler.obtainMessage(NetWorkHandler.TYPE_CONNECTING_AUTHORPREVILEGE, redirectUrl).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public Object onFailure(String errMsg) {
		try {
			thread.connectDafengCheckWifi();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public Object onUnauthorized() {
		thread.connectDafengCheckWifi();
		return null;
	}

	@Override
	public Object onNetworkError() {
		// isNeedCheck is set only by a socket timeout in getResponseMap on the Dafeng SSID.
		if (thread.isNeedCheck) {
			 // 需要检测一下正常可达性
            new ProbeThread(thread.mNetWorkHandler, "https://wlan.ct10000.com/health.jsp", null, 1).start();
		} else {
			String tag = AppState.getAppConfig().getDafengWifiTag();
			// On a network whose SSID contains the Dafeng tag, the net_error text is sent through
			// sendDefineMsg before the check is retried.
			if (tag != null && NetworkMonitor.getInstance().getSsid().contains(tag)) {
				try {
					thread.mNetWorkHandler.sendDefineMsg(AppState.getCurrentActivity().getResources().getString(R.string.net_error));
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
			try {
				thread.connectDafengCheckWifi();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

}
