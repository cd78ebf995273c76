package io.cynoto.util;

import android.content.Context;

/** The app's preferences file, as PrefsStore keeps it. */
public class PrefUtils {

	public static void init(Context context) {
		PrefsStore.initPrefs(context);
	}

	public static String getString(String key) {
		return PrefsStore.getStringPref(key);
	}

	public static String getString(String key, String defValue) {
		return PrefsStore.getStringPrefOr(key, defValue);
	}

	public static void putString(String key, String value) {
		PrefsStore.putStringPref(key, value);
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return PrefsStore.getBooleanPrefOr(key, defValue);
	}

	public static long getLong(String key) {
		return PrefsStore.getLongPrefOr(key);
	}
}
