package io.cynoto.bean;

/**
 * Base of the heartbeat records; type tells which kind.
 */
public class HeartBeatReport {

	public static final String api = "api";
	public static final String app = "app";

	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
