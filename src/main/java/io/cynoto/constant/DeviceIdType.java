/*
 * Pairs each device identifier kind with a short key string returned by getKey.
 */
package io.cynoto.constant;

public enum DeviceIdType {
	SESSION_ID("seid"), IMEI("imei"), MAC("mac");

	private String key;

	private DeviceIdType(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
