package io.cynoto.util;

/** Debug log lines, written through LogUtils2. */
public class DebugLog {

	public static void log(String msg) {
		LogUtils2.logDebug(msg);
	}

	public static void e(String msg) {
		LogUtils2.logError(msg);
	}
}
