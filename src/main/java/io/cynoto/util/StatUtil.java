package io.cynoto.util;

import android.text.TextUtils;

import java.util.List;

/** Screen event log of the register steps, written to the app log. */
public class StatUtil {

	public static void report(String event) {
		LogUtils2.logInfoWithTag("StatUtil", event);
	}

	public static void report(List<String> params) {
		report(TextUtils.join("|", params));
	}
}
