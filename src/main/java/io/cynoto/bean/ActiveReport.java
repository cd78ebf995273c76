/*
 * Holds one app event report: the package name, the event action, start and end times, a code and
 * an install time. The accessors store and return values as given, with no checks or derived
 * values.
 */
package io.cynoto.bean;

/**
 * app日志上报实体bean
 */
public class ActiveReport {

    private String packageName; // app包名
    private String action; // 事件
    private long startTime; // 跳转时间
    private long endTime; // 结束时间
    private int code;
    private long installTime;

    public String getAction() {
        return action;
    }

    public int getCode() {
        return code;
    }

    /**
     * The accessors for endTime, startTime and packageName spell the property with a lowercase
     * second word (Endtime, Starttime, Packagename), unlike the field names.
     */
    public long getEndtime() {
        return endTime;
    }

    public long getInstallTime() {
        return installTime;
    }

    public String getPackagename() {
        return packageName;
    }

    public long getStarttime() {
        return startTime;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setEndtime(long endTime) {
        this.endTime = endTime;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public void setPackagename(String packageName) {
        this.packageName = packageName;
    }

    public void setStarttime(long startTime) {
        this.startTime = startTime;
    }

}
