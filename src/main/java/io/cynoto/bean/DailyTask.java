package io.cynoto.bean;

/**
 * Task of the day (GET /task/daily "today").
 */
public class DailyTask {

	public enum Type {
		Native, Activity, Web, UserInfo, CheckInTime, ActiveApp, FirstCharge
	}

	private int taskId;
	private String name;
	private String title;
	private String desc;
	private String icon;
	private int score;
	private int totalScore;
	private Type type;
	private String url;
	private String detail;
	private Task task;

	public int getTaskId() {
		return taskId;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getIcon() {
		return icon;
	}

	public int getScore() {
		return score;
	}

	public int getTotalScore() {
		return totalScore;
	}

	public Type getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public String getDetail() {
		return detail;
	}

	public Task getTask() {
		return task;
	}
}
