/*
 * Thin switches over android.util.Log that do nothing while enabled is false. Several methods log
 * under fixed tags, and others take the caller's tag.
 */
package io.cynoto.util;

import android.util.Log;

public class LogUtils2 {
	/**
	 * Public and mutable. Clearing it turns off every method here at once.
	 */
	public static boolean enabled = true;

	public static void logDebug(String msg) {
		if (enabled) {
			Log.d("food", msg);
		}
	}
	public static void logInfoWithTag(String tag, String msg) {
		if (enabled) {
			Log.i(tag, msg);
		}
	}
	/**
	 * Alias that logs at error level under the same tag as logError.
	 */
	public static void e(String msg) {
		logError(msg);
	}

	public static void logError(String msg) {
		if (enabled) {
			Log.e("food", msg);
		}
	}
	public static void logErrorWithTag(String tag, String msg) {
		if (enabled) {
			Log.e(tag, msg);
		}
	}
	
	public static void logErrorFoot(String msg) {
		if (enabled) {
			Log.e("foot", msg);
		}
	}
	public static void logInfoAlt(String tag, String msg) {
		if (enabled) {
			Log.i(tag, msg);
		}
	}

	public static void logErrorHzt(String msg) {
		if (enabled) {
			Log.e("hzt", msg);
		}
	}
	
	public static void logErrorFoos(String msg) {
		if (enabled) {
			Log.e("foos", msg);
		}
	}
	
	public static void logErrorFooa(String msg) {
		if (enabled) {
			Log.e("fooa", msg);
		}
	}
	
}
