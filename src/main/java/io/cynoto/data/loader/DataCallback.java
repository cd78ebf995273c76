package io.cynoto.data.loader;

/**
 * Answer of a BaseDataLoader refresh, on the main thread.
 */
public interface DataCallback<T> {
	void onSuccess(T data);

	void onFailure(String message);
}
