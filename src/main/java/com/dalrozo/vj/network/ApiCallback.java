/*
 * Receives the outcome of an ApiClient request; onStart and onProgress default to doing nothing,
 * and subclasses must handle error, success and failure.
 */
package com.dalrozo.vj.network;

public abstract class ApiCallback<E> {

	public void onStart() {
	}

	public void onProgress(long total, long current, boolean isUploading) {
	}

	public abstract void onError(com.dalrozo.vj.outside.android.xutils.c.b error, String msg);

	/**
	 * handleResponse passes true as isSuccess on both of its success paths.
	 */
	public abstract void onSuccess(E result, boolean isSuccess);

	public abstract void onFailure(String errorCode, String msg);
}
