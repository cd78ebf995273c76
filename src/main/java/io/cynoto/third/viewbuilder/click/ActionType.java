/*
 * Maps the type strings of server-side click actions to constants.
 */
package io.cynoto.third.viewbuilder.click;

import android.text.TextUtils;

public enum ActionType {

	BROWSER("browser"), 
	ACTIVITY("activity"), 
	WEBVIEW("webview"), 
	APP("app"),
	DOWNLOAD("download");

	private final String value;

	ActionType(String value) {
		this.value = value;
	}

	/**
	 * Compares against each constant's value, ignoring case, so "WebView" yields WEBVIEW; null or
	 * an unknown string returns null.
	 */
	public static ActionType getByVal(String val) {
		ActionType[] vals = ActionType.values();
		for (ActionType type : vals) {
			if (!TextUtils.isEmpty(type.getValue()) && type.getValue().equalsIgnoreCase(val)) {
				return type;
			}
		}
		return null;
	}

	public String getValue() {
		return value;
	}
}
