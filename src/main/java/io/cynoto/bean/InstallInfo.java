package io.cynoto.bean;

/**
 * Where a task's app was installed: package name, device imei and install time ("pkg,imei,time").
 */
public class InstallInfo {

	private String packageName;
	private String imei;
	private long installTime;

	public InstallInfo(String packageName, String imei, long installTime) {
		this.packageName = packageName;
		this.imei = imei;
		this.installTime = installTime;
	}

	public String getImei() {
		return imei;
	}

	public long getInstallTime() {
		return installTime;
	}
}
