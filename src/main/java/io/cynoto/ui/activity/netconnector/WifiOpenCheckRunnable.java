/*
 * Polls once a second after the user asks to turn Wi-Fi on, and clears the layout's static
 * isOpenWifiClick and isNeedCheckWifiStatus flags once the outcome is known.
 */
package io.cynoto.ui.activity.netconnector;

import android.net.wifi.WifiManager;

import io.cynoto.R;
import io.cynoto.net.check.NetworkMonitor;

class WifiOpenCheckRunnable implements Runnable {

	final WlanClickListener listener;
	
	WifiOpenCheckRunnable(WlanClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
        // If Wi-Fi is still disabled while a check is wanted, the label returns to 点我上网 and
        // polling stops.
        if (WlanLayout.isNeedCheckWifiStatus && listener.layout.mWifiController.getWifiManager().getWifiState() == WifiManager.WIFI_STATE_DISABLED) {
            listener.layout.setWlanMoon("点我上网");
            WlanLayout.isOpenWifiClick = false;
            WlanLayout.isNeedCheckWifiStatus = false;
        } else {
        	String dafengWifiTag = listener.layout.mActivity.getResources().getString(R.string.dafeng_wifi_tag);
            String currentWifiName = NetworkMonitor.getInstance().getSsid();
            if (!currentWifiName.equals(dafengWifiTag)) {
                WlanLayout.isOpenWifiClick = false;
                WlanLayout.isNeedCheckWifiStatus = false;
            } else {
            	// Polling continues only while the current SSID exactly equals the Dafeng tag
            	// string.
            	listener.layout.mHandler.postDelayed(this, 1000L);
            }
        }
    }

}
