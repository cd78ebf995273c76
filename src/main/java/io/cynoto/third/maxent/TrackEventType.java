package io.cynoto.third.maxent;

/**
 * Event names of the tracking events.
 */
public enum TrackEventType {
	APP_LOADED("app_loaded"), APP_LOGIN("app_login"), CPA_ACTIVATED("cpa_activated"),
	CPA_DOWNLOADED("cpa_downloaded"), CPA_INSTALLED("cpa_installed"), CPA_UNINSTALLED("cpa_uninstalled"),
	PAYMENT("payment"), SCORE_CONSUMED("score_consumed"), SCORE_GRANTED("score_granted"),
	USER_REGISTERED("user_registered"), PAGE_VIEWED("page_viewed");

	private final String value;

	TrackEventType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
