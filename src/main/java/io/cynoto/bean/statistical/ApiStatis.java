package io.cynoto.bean.statistical;

/**
 * Timing of one API call: path, start and duration in ms.
 */
public class ApiStatis {
	private String path;
	private long start;
	private long dur;

	public void setPath(String path) {
		this.path = path;
	}

	public void setStart(long start) {
		this.start = start;
	}

	/**
	 * Closes the timing at the current time.
	 */
	public void stop() {
		this.dur = System.currentTimeMillis() - start;
	}
}
