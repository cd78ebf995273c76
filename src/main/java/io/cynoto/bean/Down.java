/*
 * Tracks one app download: identity and link copied from a Task, sizes, speed, progress, status,
 * local file path, and display data such as an icon Drawable and version. The Task constructor
 * fills eight fields, and the rest keep their defaults until set. path must be set before free()
 * can remove anything; free() deletes the file at path only when it exists and is a regular file.
 */
package io.cynoto.bean;

import android.graphics.drawable.Drawable;

import io.cynoto.constant.AppType;

import java.io.File;

public class Down {

	private int id;
	private String packagename;
	private String icon;
	private String name;
	private long totalsize;
	private long downsize;
	private long speed;
	private String path;
	private int status;
	private AppType taskType ;
	private int actionId ;
	private String link;
	/**
	 * currPropress and reportStatus start at 0, and versionName starts as an empty string rather
	 * than null.
	 */
	private int currPropress = 0;
	private int reportStatus = 0;
	/**
	 * Starts at 3; only setDownCount changes it in this class.
	 */
	private int downCount = 3;
	private Drawable appIcon = null;
	private int versionCode = 0;
	private String versionName = "";
	private long msgTime;
	
	public Down() {
		
	}
	
	/**
	 * Copies fields from task through setParams; a null task throws NullPointerException on the
	 * first getter call.
	 */
	public Down(Task task) {
		setParams(task);
	}
	
	/**
	 * totalsize takes the task's APK size, packagename its APK package and taskType its type; icon
	 * is copied as a String while appIcon, a Drawable, stays null.
	 */
	private void setParams(Task task) {
		setId(task.getId());
		setIcon(task.getIcon());
		setName(task.getName());
		setActionId(task.getActionId());
		setLink(task.getLink());
		setTaskType(task.getType());
		setTotalsize(task.getApkSize());
		setPackagename(task.getApkPackage());
	}
	
	/**
	 * Does nothing when path is null, names a missing file, or points to a directory; the boolean
	 * returned by delete is not checked.
	 */
	public void free() {
		if (getPath() != null) {
			File file = new File(getPath());
			if (file != null && file.exists() && file.isFile()) {
				file.delete();
			}
		}
	}
	
	public int getActionId() {
		return actionId;
	}
	public Drawable getAppIcon() {
		return appIcon;
	}
	public int getCurrPropress() {
		return currPropress;
	}
	public int getDownCount() {
		return downCount;
	}
	public long getDownsize() {
		return downsize;
	}
	public String getIcon() {
		return icon;
	}
	public int getId() {
		return id;
	}
	public String getLink() {
		return link;
	}
	public long getMsgTime() {
		return msgTime;
	}
	public String getName() {
		return name;
	}
	public String getPackagename() {
		return packagename;
	}
	public String getPath() {
		return path;
	}
	public int getReportStatus() {
		return reportStatus;
	}
	public long getSpeed() {
		return speed;
	}
	public int getStatus() {
		return status;
	}
	public AppType getTaskType() {
		return taskType;
	}
	public long getTotalsize() {
		return totalsize;
	}
	public int getVersionCode() {
		return versionCode;
	}
	public String getVersionName() {
		return versionName;
	}
	public void setActionId(int actionId) {
		this.actionId = actionId;
	}
	public void setAppIcon(Drawable appIcon) {
		this.appIcon = appIcon;
	}
	public void setCurrPropress(int currPropress) {
		this.currPropress = currPropress;
	}
	public void setDownCount(int downCount) {
		this.downCount = downCount;
	}
	public void setDownsize(long downsize) {
		this.downsize = downsize;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public void setMsgTime(long msgTime) {
		this.msgTime = msgTime;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public void setReportStatus(int reportStatus) {
		this.reportStatus = reportStatus;
	}
	public void setSpeed(long speed) {
		this.speed = speed;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setTaskType(AppType taskType) {
		this.taskType = taskType;
	}
	public void setTotalsize(long totalsize) {
		this.totalsize = totalsize;
	}
	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
	
	
	
	
}
