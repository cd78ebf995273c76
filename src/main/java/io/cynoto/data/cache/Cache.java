/*
 * Contract for one cached value: read it, replace it, and ask whether it has gone stale.
 */
package io.cynoto.data.cache;

/**
 * 数据缓存接口
 */
public interface Cache<T> {
	T get();

	void put(T app);

	boolean isExpired();
}
