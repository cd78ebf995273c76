package io.cynoto.bean.statistical;

/**
 * One speed test: url, time to first byte (ms), bytes read, speed, start and end (ms).
 */
public class TestNetInfo {
	private String url;
	private long firstByte;
	private long bytes;
	private long speed;
	private long start;
	private long end;

	public TestNetInfo(String url, long firstByte, long bytes, long speed, long start, long end) {
		this.url = url;
		this.firstByte = firstByte;
		this.bytes = bytes;
		this.speed = speed;
		this.start = start;
		this.end = end;
	}
}
