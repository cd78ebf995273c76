/*
 * Click record for Gson: an action id, an activity name, a time, a source and a version number.
 */
package io.cynoto.bean.statistical;

import com.google.gson.annotations.SerializedName;

public class ClickStatis {
	/**
	 * Written to JSON as "action_id"; the fields without annotations keep their own names as keys.
	 */
	@SerializedName("action_id")
	private String actionId;
	private String activity;
	/**
	 * The time value goes out under the key "time", not "currentTime".
	 */
	@SerializedName("time")
	private long currentTime;
	private String from;
	private int version;
	
	public String getActionId() {
		return actionId;
	}
	public String getActivity() {
		return activity;
	}
	public long getCurrentTime() {
		return currentTime;
	}
	public String getFrom() {
		return from;
	}
	public int getVersion() {
		return version;
	}
	public void setActionId(String actionId) {
		this.actionId = actionId;
	}
	public void setActivity(String activity) {
		this.activity = activity;
	}
	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}
	public void setFrom(String from) {
		this.from = from;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	
	
}
