/*
 * Gathers device identifiers from Android system services. getBaseInfo reads the Wi-Fi MAC address
 * first, then IMEI, IMSI and SIM serial from TelephonyManager, and each field stays null until
 * that call.
 */
package io.cynoto.bean;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public class MobileInfo {
	private String imei = null;
	private String imsi = null;
	private String simid = null;
	private String mac = null;

	private void getFlag(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		imei = tm.getDeviceId();
		imsi = tm.getSubscriberId();
		simid = tm.getSimSerialNumber();
		// A missing IMEI, whether null, empty or the text "null", becomes "0"; IMSI and SIM serial
		// are kept as returned.
		if (imei == null || imei.equals("") || imei.equals("null")) {
			imei = "0";
		}
	}

	private void getMacAdd(Context context) {
		WifiManager wifi = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		mac = info.getMacAddress();
		// The MAC gets the same normalization to "0".
		if (mac == null || mac.equals("") || mac.equals("null")) {
			mac = "0";
		}
	}

	public void getBaseInfo(Context context) {
		getMacAdd(context);
		getFlag(context);
	}

	public String getImei() {
		return imei;
	}

	public String getImsi() {
		return imsi;
	}

	public String getMac() {
		return mac;
	}

	public String getSimid() {
		return simid;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}
	
	public void setMac(String mac){
		this.mac=mac;
	}
	
}
