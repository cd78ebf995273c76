package io.cynoto.data.loader.cache;

import io.cynoto.data.cache.PrefCache;

/**
 * Other name of PrefCache: an object kept as json in the preferences under its key.
 */
public class DataCache<T> extends PrefCache<T> {

	public DataCache(String key, Class<T> type) {
		super(key, type);
	}
}
