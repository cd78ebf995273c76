/*
 * Collects screen size and device identifiers into static fields; init must run first, as getters
 * return null (and screen getters fail) before it. init reads the display, then IMEI, IMSI, MAC,
 * IP address and finally a fresh UUID. A blank or "null" IMEI or IMSI becomes "0", and a missing
 * MAC is replaced by an uppercase MD5 hex of IMEI plus Android ID. Screen getters use the stored
 * Point on API 13 and above and the Display's own size below.
 */
package io.cynoto.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import io.cynoto.app.AppState;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.UUID;

public class DeviceInfo {
    private static Display display;
    private static Point screenSize;
    private static String imsi;
    private static String imei;
    private static String macAddress;
    private static String uuid;
    private static String ipAddress;

	public static void init() {
		//屏幕
		initDisplay();
		//imei
		loadImei(AppState.getGlobalContext());
		//imsi
		loadImsi(AppState.getGlobalContext());
		//mac地址
		loadMacAddress(AppState.getGlobalContext());
		LogUtils2.logErrorFooa("mac = "+macAddress);
		//ip地址
		loadIpAddress();
		//uuid
		generateUuid();
	}

	private static void loadImsi(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    
    	imsi = telephonyManager.getSubscriberId();
    	
        //Fix issue that getSubscriberId() return blank id for some phones
        if (imsi == null || imsi.equals("") || imsi.equals(NULL))
        	imsi = "0";
	}
	
	public static int getScreenWidth() {
		// screenSize is only filled on the same API levels, so this branch never reads it where it
		// stays null.
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) ?
				screenSize.x : display.getWidth();
	}
	
	private static void loadMacAddress(Context context) {
        WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMan.getConnectionInfo();
        macAddress = wifiInfo.getMacAddress();
		
		if (macAddress == null || macAddress.equals("") || macAddress.equals(NULL))
			macAddress = generateDeviceHash();
	}

	public static int getScreenHeight() {
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) ?
				screenSize.y : display.getHeight();
	}
	
	private static String loadImei(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    
    	imei = telephonyManager.getDeviceId();
    	
        //Fix issue that getDeviceId() return blank device id for some phones
        if (imei == null || imei.equals("") || imei.equals(NULL))
        	imei = "0";
        
        return imei;
	}
	
	/**
	 * Returns a fixed carrier name for four known IMSI prefixes; any other prefix, or a call
	 * before init, gives null.
	 */
	public static String getOperatorName() {
        if (imsi != null) {
            if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
                //中国移动
                return "中国移动";
            } else if (imsi.startsWith("46001")) {
                //中国联通
                return "中国联通";
            } else if (imsi.startsWith("46003")) {
                //中国电信
                return "中国电信";
            }
        }
        
        return null;
	}
	
	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static String getImei() {
		return imei;
	}
	
	public static String getMacAddress2() {
		return macAddress;
	}
	
	public static String getUuid() {
		return uuid;
	}
	
	/**
	 * Hashes IMEI followed by Android ID with MD5; calling loadImei again also refreshes the
	 * stored imei.
	 */
	private static String generateDeviceHash() {
		final String androidId = android.provider.Settings.Secure.getString(AppState.getGlobalContext().getContentResolver(), 
				android.provider.Settings.Secure.ANDROID_ID);
		
		String deviceId = loadImei(AppState.getGlobalContext()) + androidId;
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		messageDigest.update(deviceId.getBytes(), 0, deviceId.length());
		byte[] bs = messageDigest.digest();
		
		String result = new String();
		// Each byte becomes two hex digits, padding values up to 0x0F with a leading zero, e.g.
		// 0x0A gives "0a"; the 16 bytes yield 32 characters, uppercased at the end.
		for (int i = 0; i < bs.length; i++){
			int tmp = bs[i] & 0x0FF;
			if (tmp <= 0x0F)
				result += "0";
			result += Integer.toHexString(tmp);
		}
		
		return result.toUpperCase();
	}
	
	private static final String NULL = "null";
	
	/**
	 * 初始化屏幕信息，只需调用一次即可
	 */
	@SuppressLint("NewApi")
	private static void initDisplay() {
		WindowManager windowManager = (WindowManager) AppState.getGlobalContext().getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		
		// The screen size is measured once; later calls refresh display but keep the first size.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2 && screenSize == null) {
			screenSize = new Point();
			display.getSize(screenSize);
		}
	}
	
	private static void loadIpAddress() {
    	try {
    		// Walks every interface and keeps the last non-loopback address seen, IPv4 or IPv6;
    		// with none, or on SocketException, the previous value stays.
    		for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                    	ipAddress = inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            System.err.print("error");
        }
    }
	
	private static void generateUuid() {
		// A random UUID without hyphens, 32 hex characters, new on each init.
		uuid = UUID.randomUUID().toString().replaceAll("-", "");
	}
}
