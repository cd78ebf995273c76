/*
 * Handles the outcome of one connectivity probe issued by a CheckWifiThread. getResponseMap
 * performs the GET with the thread's link, parameters and type, and the listener methods route the
 * result. A body containing the portal host, or any redirect, posts
 * TYPE_CONNECTING_AUTHORPREVILEGE to the thread's handler. Other successful bodies mark the
 * network monitor as connected. Failures, unauthorized replies and network errors ask the thread
 * to run its normal check again, and success or redirect headers are scanned for a gw_id value
 * that becomes the app token.
 */
package io.cynoto.ui.activity.netconnector;

import android.util.Log;

import io.cynoto.app.AppState;
import io.cynoto.util.LogUtils2;
import io.cynoto.net.check.NetClient;
import io.cynoto.net.check.NetworkMonitor;
import io.cynoto.widget.base.NetResponseListener;

import java.util.HashMap;

/**
 * 检测网络响应结果处理类
 */
class CheckWifiCallback implements NetResponseListener {

	final CheckWifiThread thread;
	
	CheckWifiCallback(CheckWifiThread thread) {
		this.thread = thread;
	}

	/**
	 * Reads the Location header, takes the text after the first '?', splits it on '&' and keeps
	 * the value of the last parameter that starts with gw_id. For example, a Location ending in
	 * ?a=1&gw_id=X stores X. Any exception is only printed.
	 */
	private void saveGwId(HashMap<String, String> headMap) {
		LogUtils2.logDebug("saveGwId");
		try {
			if(headMap != null){
	    		// String.valueOf turns a missing header into the text "null", which the next check
	    		// rejects.
	    		String retUrl = String.valueOf(headMap.get("Location"));
	    		LogUtils2.logDebug("saveLoginState.url:" + retUrl);
	    		if(retUrl != null && !retUrl.equals("null")){
	    			// With no '?', indexOf gives -1, so substring(0) keeps the whole URL and it is
	    			// split as parameters.
	    			int pos = retUrl.indexOf("?");
	    			retUrl = retUrl.substring(pos + 1);
	    			String[] params = retUrl.split("&");
	    			String gw_id = null;
	    			for (String p : params) {
	    				if(p.indexOf("gw_id") == 0) {
	    					gw_id = p.substring("gw_id".length() + 1);
							Log.e("UserInfoSaverThread", "gw_id: " + gw_id);
						}
	    			}
	    			if(gw_id != null)
	    				AppState.setToken(gw_id);
	    		}
	    	}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public HashMap<String, Object> getResponseMap() {
		HashMap<String, Object>  result = null;
		try {
			LogUtils2.logDebug("link:" + thread.getLink() + "\nparam:" + thread.getParamsMap() + "\ntype:" + thread.getType());
			// Returns null when the request throws, after printing the stack trace.
			result = NetClient.get(thread.getLink(), thread.getParamsMap(), thread.getType());
		} catch (Exception e) {
			Log.getStackTraceString(e);
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	public Object onSuccess(final String result, final HashMap<String, String> headMap) {
		LogUtils2.logDebug("handleNetOk result:" + result);
		saveGwId(headMap);
		// A body containing the portal host is treated as not yet authorized and hands off to the
		// authorization step.
		if (result != null && result.indexOf("gateway-portal.example") >= 0) {
			try {
				Log.e("god", "CheckWifiThread + handleNetOk + NetWorkHandler.TYPE_CONNECTING_AUTHORPREVILEGE");
				thread.mNetWorkHandler.sendEmptyMessage(NetWorkHandler.TYPE_CONNECTING_AUTHORPREVILEGE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			
			// Any other body, including a null one, counts as a working connection.
			NetworkMonitor.getInstance().setConnected(true);
		}
		return null;
	}

	@Override
	public Object onRedirect(final String url, HashMap<String, String> headMap, HashMap<String, String> responseHeads) {
		try {
			Log.e("CheckWifiThread", "handleRedirect:" + url);

			saveGwId(headMap);
			
			// Every redirect triggers authorization with a null payload, whatever the target URL
			// was.
			thread.mNetWorkHandler.obtainMessage(NetWorkHandler.TYPE_CONNECTING_AUTHORPREVILEGE, null).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public Object onFailure(final String errMsg) {
		try {
			Log.e("CheckWifiThread", "handleNetError:"+errMsg);
			// The failure, unauthorized and network-error paths all retry through the thread's
			// normal check.
			thread.connectNormalCheckWifi();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public Object onUnauthorized() {
		 try {
			 Log.e("CheckWifiThread", "handleNoAuthord");
			 thread.connectNormalCheckWifi();

	     } catch (Exception e) {
	         e.printStackTrace();
	     }
	     return null;
	}

	@Override
	public Object onNetworkError() {
		 Log.e("CheckWifiThread", "handleNetError");

		 try {
			 thread.connectNormalCheckWifi();

	     } catch (Exception e) {
	         e.printStackTrace();
	     }
	     return null;
	}


}
