package io.cynoto.util;

/** Screen event log of the game screens, written to the app log. */
public class StatsUtil {

	public static void onEvent(String event) {
		LogUtils2.logInfoWithTag("StatsUtil", event);
	}
}
