package io.cynoto.bean;

/**
 * Params of a /v1/cli/track/event call; the field names are the wire keys.
 */
public class TrackEvent {

	String page_url;
	String category;
	String action;
	String uid;
	String app_id;
	String sign_method;
	String timestamp;
	String sign;

	public TrackEvent(String page_url, String category, String action, String uid, String app_id,
			String sign_method, String timestamp, String sign) {
		this.page_url = page_url;
		this.category = category;
		this.action = action;
		this.uid = uid;
		this.app_id = app_id;
		this.sign_method = sign_method;
		this.timestamp = timestamp;
		this.sign = sign;
	}
}
