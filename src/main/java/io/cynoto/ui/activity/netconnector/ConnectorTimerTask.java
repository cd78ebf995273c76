/*
 * Periodic tick for NetConnectorThread that probes Wi-Fi state and posts check messages to
 * whichever handler the thread currently selects. Each run refreshes the network monitor, then
 * picks a message from the connection state and the layout's status. Every fifth tick also starts
 * a Wi-Fi scan.
 */
package io.cynoto.ui.activity.netconnector;

import io.cynoto.util.WifiUtils;
import io.cynoto.net.check.NetworkMonitor;
import io.cynoto.net.check.WifiHelper;

import java.util.TimerTask;

class ConnectorTimerTask extends TimerTask {

	final NetConnectorThread connector;
	
	//定时执行次数
	int tickCount = 0;
	
	ConnectorTimerTask(NetConnectorThread connector) {
		this.connector = connector;
	}
	
	@Override
	public void run() {
		
		//如果当前的handler为空，则不进行后续操作
		if (connector.getCurrentHandler() == null) {
			return;
		}
		// 获取上次检测时间
		long preTime = connector.getCurrentHandler().getPreTime();
		connector.getCurrentHandler().getTargetApInfo();

		// tickCount starts at 0, so the scan runs on ticks 0, 5, 10 and so on.
		if (tickCount % 5 == 0) {
			WifiHelper.getInstance().scan();
		}
		NetworkMonitor.getInstance().refresh(connector.activity);

		boolean isConnected = NetworkMonitor.getInstance().isConnected();
		if (isConnected && WifiUtils.isWifiEnabled(connector.activity)) {
			if (NetworkMonitor.getInstance().isCynoTo()) {
				if (connector.wlanLayout.getCurrentStatus() != WlanLayout.STATUS_NET_CONNECTED) {
					connector.sendMessage(NetWorkHandler.TYPE_CHECK_FREEWIFI_CONNNET, 0, 0);
				} else {
					// When already connected, the view refresh goes through the layout's handler
					// instead of running on the timer thread.
					connector.wlanLayout.mHandler.post(new RefreshViewRunnable(this));
				}
			} else if (connector.wlanLayout.getCurrentStatus() != WlanLayout.STATUS_NET_CONNECTING) {
				connector.sendMessage(NetWorkHandler.TYPE_CHECK_ENVIRONMENT, 0, 0);
			}
		} else {
			if (connector.wlanLayout.getCurrentStatus() >= WlanLayout.STATUS_NET_CONNECTED
					&& !NetworkMonitor.getInstance().isConnected()) {
				// Message type 0 is sent only when the layout shows connected or beyond but the
				// monitor reports no connection; the environment check follows either way.
				connector.sendMessage(0, 0, 0);
			}
			connector.sendMessage(NetWorkHandler.TYPE_CHECK_ENVIRONMENT, 0, 0);
		}
		
		if (preTime > (10 * 1000) && (System.currentTimeMillis() - preTime) > (3 * 1000)) {
		}

		tickCount++;
		// The counter goes back to 0 once it passes 30000, so it stays bounded.
		if (tickCount > 30000) {
			tickCount = 0;
		}
	}

}
