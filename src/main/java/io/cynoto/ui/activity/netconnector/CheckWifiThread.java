/*
 * Network request thread that logs its URL and registers a CheckWifiCallback bound to itself.
 * connectNormalCheckWifi posts a check-wifi error to the handler only when NetworkMonitor reports
 * no connection; otherwise it does nothing.
 */
package io.cynoto.ui.activity.netconnector;

import io.cynoto.util.LogUtils2;
import io.cynoto.net.check.NetworkMonitor;
import io.cynoto.widget.base.NetRequestThread;

import java.util.HashMap;

public class CheckWifiThread extends NetRequestThread {

	boolean isNeedCheck = false;
	
	public CheckWifiThread(NetWorkHandler handler, String url,HashMap<String,String> params,int method) {
		super(handler, url,params,method);
		LogUtils2.logErrorFoos("CheckWifiThread link:"+url);
		this.setOnThreadListener(new CheckWifiCallback(this));
	}
	
	protected void connectNormalCheckWifi(){
		if(!NetworkMonitor.getInstance().isConnected()){
			mNetWorkHandler.obtainMessage(NetWorkHandler.TYPE_CONN_EROOR_CONTROLER, NormalNetWorkHandler.ERROR_CONNECTING_NORMAL_CHECK_WIFI, 0).sendToTarget();
		}
	}
}
