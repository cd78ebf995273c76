/*
 * Reports whether the Wi-Fi radio is switched on, not whether it is connected. Transitional states
 * such as enabling count as off.
 */
package io.cynoto.util;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * wifi相关操作类
 */
public class WifiUtils {

	/**
	 * wifi是否已打开
	 */
	public static boolean isWifiEnabled(Context context){
		WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		return wm.getWifiState() == WifiManager.WIFI_STATE_ENABLED;
	}
	
}
