package com.lanvezo.app.util;

import android.content.Context;
import android.provider.Settings;

public class AndroidTool {
	public static String getAndroidID(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}
}
