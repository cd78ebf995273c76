/*
 * Heartbeat report for one app action: the action name, its start time and duration, with the type
 * set to the inherited app constant in the constructor.
 */
package io.cynoto.bean;

public class AppHeartReport extends HeartBeatReport {
    private String act;
    private long dur;
    private long start;

    public AppHeartReport() {
        super();
        this.setType(app);
    }

    public String getAct() {
        return act;
    }

    public long getDur() {
        return dur;
    }

    public long getStart() {
        return start;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public void setDur(long dur) {
        this.dur = dur;
    }

    public void setStart(long start) {
        this.start = start;
    }

    @Override
    public String toString() {
        // Shows only the three fields declared here.
        return "{" +
                "act=" + act + ", dur=" + dur + ", start=" + start +
                '}';
    }
}
