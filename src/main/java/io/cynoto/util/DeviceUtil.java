package io.cynoto.util;

public class DeviceUtil {

	public static String getImei() {
		return DeviceInfo.getImei();
	}
}
