/*
 * Collects the counters for one named traffic entry: success, fail, retry and sent counts,
 * attempts, a byte total and latency. Every numeric field starts at zero and name starts at null,
 * so a new instance reads as empty until its setters run.
 */
package io.cynoto.model;

public class TrafficStats extends DbEntity {
	
	private int successCount = 0;
	
	private int failCount = 0;
	
	private int retryCount = 0;
	
	private int sentCount = 0;
	
	private String name = null;

	/**
	 * bytes and latency are long, while the counts are int.
	 */
	private long bytes = 0;
	
	private int attempts = 0;
	
	private long latency = 0;
	
	public int getSuccessCount() {
		return successCount;
	}

	public void setSuccessCount(int successCount) {
		this.successCount = successCount;
	}

	public void setBytes(long bytes) {
		this.bytes = bytes;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getFailCount() {
		return failCount;
	}

	public void setFailCount(int failCount) {
		this.failCount = failCount;
	}

	public void setLatency(long latency) {
		this.latency = latency;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public String getName() {
		return name;
	}

	public void setAttempts(int attempts) {
		this.attempts = attempts;
	}

	public long getBytes() {
		return bytes;
	}

	public int getAttempts() {
		return attempts;
	}

	public long getLatency() {
		return latency;
	}
}
