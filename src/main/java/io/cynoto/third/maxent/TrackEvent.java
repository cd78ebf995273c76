/*
 * Builds a tracking event's payload as one string: the event name in braces, then one braced group
 * of key:value attributes. The constructor sets the name and default attributes, and further
 * setAttribute calls can be chained. Factory and region are written with empty values.
 */
package io.cynoto.third.maxent;

import io.cynoto.net.check.NetworkMonitor;
import io.cynoto.util.AppUtil;
import io.cynoto.util.DeviceInfo;
import io.cynoto.util.LogUtils;

public class TrackEvent {

	private static final String TAG = TrackEvent.class.getSimpleName();

	private String eventName;

	public StringBuilder eventData = new StringBuilder();

	public TrackEvent(String eventName) {
		this.eventName = eventName;
		eventData.append("{");
		eventData.append(eventName);
		eventData.append("}");
		// The SSID is recorded only while the monitor reports a connection; otherwise the key is
		// written with an empty value.
		if (NetworkMonitor.getInstance().isConnected()) {
			setAttribute(AttributeType.AP_NAME, NetworkMonitor.getInstance().getSsid());
		} else {
			setAttribute(AttributeType.AP_NAME, null);
		}
		setAttribute(AttributeType.FACTORY, null);
		setAttribute(AttributeType.REGION, null);
		setAttribute(AttributeType.CARRIER_NAME, DeviceInfo.getOperatorName());
		setAttribute(AttributeType.APP_VERSION, "" + AppUtil.getAppVersion());
		setAttribute(AttributeType.DEVICE_TYPE, DeviceInfo.getDeviceModel());
	}

	public StringBuilder getEventData() {
		LogUtils.printError(TAG, "要传递的数据 == " + eventData.toString());
		return eventData;
	}

	public String getEventName() {
		return eventName;
	}

	/**
	 * Adds key:value to the attribute group. With name X and keys k1 and k2, "{X}" becomes
	 * "{X},{k1:S}", and a null value then gives "{X},{k1:S,k2:}".
	 */
	public TrackEvent setAttribute(AttributeType attributeType, String value) {
		String data = eventData.toString();
		if (data != null) {
			// No comma yet means no attribute group exists, so a new braced group is opened.
			if (data.indexOf(",") == -1) {
				eventData.append(",");
				eventData.append("{");
				eventData.append(attributeType.getValue());
				eventData.append(":");
				if (value != null) {
					eventData.append(value);
				}
				eventData.append("}");
			} else {
				// Splits only at the first comma, into the name part and the group; the group's
				// closing brace is dropped before the pair is added and then restored.
				String[] strs = data.split(",", 2);
				String res = strs[1].substring(0, strs[1].length() - 1) + ","
						+ attributeType.getValue() + ":";
				if (value != null) {
					res += value;
				}
				res += "}";
				data = strs[0] + "," + res;
				// eventData is replaced rather than edited, so a builder obtained earlier does not
				// see this attribute.
				this.eventData = new StringBuilder(data);
			}
		}
		return this;
	}

	public void setEventData(StringBuilder eventData) {
		this.eventData = eventData;
	}
}
