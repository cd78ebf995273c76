/*
 * Network request thread that registers a DafengCheckCallback bound to itself.
 * connectDafengCheckWifi always posts a Dafeng check-wifi error with arg2 set to 0.
 */
package io.cynoto.ui.activity.netconnector;

import io.cynoto.widget.base.NetRequestThread;

import java.util.HashMap;

public class DafengCheckWifiThread extends NetRequestThread {
	
	private static final String TELCOM_CHECKLINK = "https://wlan.ct10000.com/health.jsp";
	boolean isNeedCheck = false;
	
	public DafengCheckWifiThread(NetWorkHandler handler, String url,HashMap<String,String> params,int method) {
		super(handler, url,params,method);
		this.setOnThreadListener(new DafengCheckCallback(this));
	}

	protected void connectDafengCheckWifi(){
		// handleError shows its dialog only for arg2 100, so this message shows none.
		mNetWorkHandler.obtainMessage(NetWorkHandler.TYPE_CONN_EROOR_CONTROLER,DafengNetWorkHandler.ERROR_CONNECTING_DAFENG_CHECK_WIFI,0).sendToTarget();
	}
	
}
