package com.lanvezo.app.util;

/**
 * The SDK's fixed settings: channel and keys it signs and reports with, and the player mode flag.
 */
public class Properties {
	public static String BESTV_APP_CHANNEL = "hiwifi";
	public static String BESTV_APP_KEY = "hiwifi-player-key";
	public static String BESTV_USER_DATA_CHANNEL = "hiwifi";
	public static String IR_UAID = "UA-hiwifi-player";
	public static String IR_USERAgent = "BestvPlayer";
	public static String IR_MEDIA_TYPE = "1";
	public static String Eguan_appKey = "hiwifi-eguan";
	public static String Eguan_channel = "hiwifi";
	public static boolean flag2345 = false;
}
