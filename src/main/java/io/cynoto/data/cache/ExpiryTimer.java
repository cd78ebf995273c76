/*
 * Records when a cached value was last written by storing a timestamp in preferences under a key
 * derived from the cache key, and reports expiry once more than the timeout has passed since then.
 */
package io.cynoto.data.cache;

import io.cynoto.util.PrefsStore;

/**
 * 到期计时器
 */
public class ExpiryTimer {
	private final String key;
	
	private final long timeoutMillis;

	ExpiryTimer(String key, long timeoutMillis) {
		this.key = key;
		this.timeoutMillis = timeoutMillis;
	}

	private String timestampKey() {
		// The prefix and suffix keep this timestamp entry apart from the value PrefCache stores
		// under the bare key.
		return "_" + this.key + "_s_t";
	}

	private long readTimestamp() {
		return PrefsStore.getLongPrefOr(timestampKey());
	}

	protected boolean isExpired() {
		return System.currentTimeMillis() - this.readTimestamp() > this.timeoutMillis;
	}

	public void refresh() {
		PrefsStore.putLongPref(timestampKey(), System.currentTimeMillis());
	}
}
