/*
 * Times one app run: the start is read from the clock at construction, and stop() stamps the end
 * and derives runTime from the two.
 */
package io.cynoto.bean;

public class AppStatis {
    private String packageName;
    private long start = System.currentTimeMillis();
    private long end;
    private long runTime;

    public AppStatis(String applicationName) {
        super();
        packageName = applicationName;

    }

    public long getEnd() {
        return end;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getRunTime() {
        return runTime;
    }

    public long getStart() {
        return start;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setPackageName(String applicationName) {
        this.packageName = applicationName;
    }

    public void setRunTime(long runTime) {
        this.runTime = runTime;
    }

    public void setStart(long start) {
        this.start = start;
    }

    /**
     * runTime is end minus start in milliseconds; e.g. start 1000 and a stop at 4500 give 3500.
     * Calling stop again moves both end and runTime forward.
     */
    public void stop() {
        end = System.currentTimeMillis();
        runTime = end - start;
    }
}
