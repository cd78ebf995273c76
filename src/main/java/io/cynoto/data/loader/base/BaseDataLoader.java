package io.cynoto.data.loader.base;

import io.cynoto.data.loader.DataCallback;
import io.cynoto.data.loader.cache.DataCache;

/**
 * Data of one kind: the cached copy at once (getData), a fresh one through refresh, kept with save.
 */
public abstract class BaseDataLoader<T> {
	protected final DataCache<?> cache;

	public BaseDataLoader(DataCache<?> cache) {
		this.cache = cache;
	}

	@SuppressWarnings("unchecked")
	public T getData() {
		return (T) cache.get();
	}

	@SuppressWarnings("unchecked")
	public void save(T data) {
		((DataCache<T>) cache).put(data);
	}

	public abstract void refresh(DataCallback<T> callback);
}
