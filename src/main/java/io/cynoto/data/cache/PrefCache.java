/*
 * Stores one object as a JSON string in shared preferences under the key, and keeps its write time
 * separately through ExpiryTimer. Unlike FileCache it takes a plain Class rather than a Type. The
 * default timeout is 30 minutes.
 */
package io.cynoto.data.cache;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.cynoto.util.PrefsStore;

/**
 * shared preference 缓存
 */
@SuppressWarnings("hiding")
public class PrefCache<T> implements Cache<T> {
	private final String key;

	private final Class<T> type;

	private ExpiryTimer expiry;

	public PrefCache(final String key, final Class<T> type) {
		this(key, type, 1000 * 60 * 30);
	}

	public PrefCache(final String key, final Class<T> type,
			long timeoutMillis) {
		this.key = key;
		this.type = type;

		expiry = new ExpiryTimer(key, timeoutMillis);
	}

	@Override
	public T get() {
		String objectJson = PrefsStore.getStringPref(this.key);
		T dest = null;
		// A null or empty stored string returns null without calling Gson. A parse failure is
		// printed and also returns null.
		if (!TextUtils.isEmpty(objectJson)) {
			try {
				dest = new Gson().fromJson(objectJson, this.type);
			} catch (Exception e) {
                e.printStackTrace();
			}
		}
		return dest;
	}

	@Override
	public void put(T app) {
		String json = new Gson().toJson(app);

		PrefsStore.putStringPref(this.key, json.toString());
		expiry.refresh();
	}

	@Override
	public boolean isExpired() {
		return this.expiry.isExpired();
	}

}
