/*
 * Treats a click within 300 ms of the last accepted click as rapid; rapid clicks leave the
 * timestamp unchanged.
 */
package io.cynoto.util;

public class ClickThrottle {
	private static long lastClickTime = 0;

	public static boolean isRapidClick() {
		long currentTime = System.currentTimeMillis();
		long interval = currentTime - lastClickTime;
		if (0 < interval && interval < 300) {
			return true;
		} else {
			lastClickTime = currentTime;
			return false;
		}
	}
}
