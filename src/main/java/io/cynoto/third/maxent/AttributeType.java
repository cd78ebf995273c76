package io.cynoto.third.maxent;

/**
 * Attribute keys of a tracking event.
 */
public enum AttributeType {
	AP_NAME("ap_name"), FACTORY("factory"), REGION("region"), CARRIER_NAME("carrier_name"),
	APP_VERSION("app_version"), DEVICE_TYPE("device_type"), PAGE_TITLE("page_title");

	private final String value;

	AttributeType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
