package io.cynoto.util;

import android.content.Context;
import android.text.TextUtils;

import io.cynoto.bean.Down;

public class StringUtils {

	private static long lastClickTime;

	public static boolean isEmpty(CharSequence text) {
		return TextUtils.isEmpty(text);
	}

	/** True when called again within interval ms of the last accepted call. */
	public static boolean isFastClick(long interval) {
		long now = System.currentTimeMillis();
		if (now - lastClickTime < interval) {
			return true;
		}
		lastClickTime = now;
		return false;
	}

	public static void openApp(Context context, Down down) {
		ApkUtils.launchApp(context, down);
	}
}
