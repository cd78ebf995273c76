/*
 * Timer task that, only while Wi-Fi is connected, starts one SpeedTestThread per listed page, each
 * aimed at the configured base plus "/speedtest/" and that page's host.
 */
package io.cynoto.ui.activity;

import java.util.TimerTask;

import io.cynoto.util.NetworkUtils;
import io.cynoto.net.check.SpeedTestThread;

class NetworkPingTask extends TimerTask {
	
	final HomeActivity activity;
	
	/**
	 * Only each entry's host is used, so scheme and path are dropped; every entry adds one more
	 * thread per run.
	 */
	private String[] urls = new String[]{"http://www.taobao.com", "http://www.jd.com",
    		"https://www.baidu.com", "http://news.163.com"};
	NetworkPingTask(HomeActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void run() {
    	if(NetworkUtils.isWifiConnected()) {
    		for (String url : urls) {
    			// the test pages are reached through the setting cynoto.speedtest.base (loopback by default)
    			new SpeedTestThread(System.getProperty("cynoto.speedtest.base", "http://127.0.0.1:8080") + "/speedtest/"
    					+ android.net.Uri.parse(url).getHost()).start();
    		}
    	}
    }

}
