package io.cynoto.bean.statistical;

/**
 * One finished download: link, speed (bytes/s), start and end (ms).
 */
public class Download {
	private String link;
	private long speed;
	private long start;
	private long end;

	public Download(String link, long speed, long start, long end) {
		this.link = link;
		this.speed = speed;
		this.start = start;
		this.end = end;
	}
}
