package io.cynoto.ui.activity;

import java.util.TimerTask;

import io.cynoto.util.NetworkUtils;
import io.cynoto.net.check.SpeedTestThread;

class NetworkPingTask extends TimerTask {
	
	final HomeActivity activity;
	
	private String[] urls = new String[]{"http://www.taobao.com", "http://www.jd.com",
    		"https://www.baidu.com", "http://news.163.com"};
	NetworkPingTask(HomeActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void run() {
    	if(NetworkUtils.isWifiConnected()) {
    		for (String url : urls) {
    			new SpeedTestThread(url).start();
    		}
    	}
    }

}
