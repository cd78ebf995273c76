/*
 * Pairs an Android PackageInfo with three long timing values; all start at 0, and nothing here
 * derives runTime from startTime and endTime, so each must be set on its own.
 */
package io.cynoto.bean;

import android.content.pm.PackageInfo;

public class CynotoPackageInfo {

	private PackageInfo packageInfo;
	private long runTime;
	private long startTime;
	private long endTime;

	public long getEndTime() {
		return endTime;
	}

	public PackageInfo getPackageInfo() {
		return packageInfo;
	}

	public long getRunTime() {
		return runTime;
	}

	public long getStarttime() {
		return startTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setPackageInfo(PackageInfo packageInfo) {
		this.packageInfo = packageInfo;
	}

	public void setRuntime(long runTime) {
		this.runTime = runTime;
	}

	public void setStarttime(long startTime) {
		this.startTime = startTime;
	}

}
