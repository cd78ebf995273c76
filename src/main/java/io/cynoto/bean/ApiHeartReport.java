/*
 * Heartbeat report for one API call: its name, start time and duration, with the type fixed to
 * HeartBeatReport.api.
 */
package io.cynoto.bean;

public class ApiHeartReport extends HeartBeatReport {
	private long start;
	private String api;
	private long dur;

	public ApiHeartReport() {
		super();
		this.setType(HeartBeatReport.api);
	}

	public String getApi() {
		return api;
	}

	public long getDur() {
		return dur;
	}

	public long getStart() {
		return start;
	}

	public void setApi(String api) {
		this.api = api;
	}

	public void setDur(long dur) {
		this.dur = dur;
	}

	public void setStart(long start) {
		this.start = start;
	}

	@Override
	public String toString() {
		// Prints only this class's three fields, not inherited ones.
		return "{" + "start=" + start + ", api=" + api + ", dur=" + dur + "}";
	}

}
