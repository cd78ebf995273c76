/*
 * Runnable that runs one ApiRequest on a pool thread and hands the ApiResult to at most one
 * listener, depending on which constructor built it. A ResultListener is called on the main thread
 * through a Handler posting UpdateUiRunnable. An ApiCallback is called directly on the pool
 * thread.
 */
package io.cynoto.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;

class ApiWorkItem<T> implements Runnable {
	private static String TAG = "ApiWorkItem";
	private ApiRequest<T> api;
	private Map<String, Object> params;
	private ApiResult<T> result;
	ApiCallback<T> silentCallback;
	ResultListener<T> uiCallback;
	private static final Handler mainHandler = new Handler(
			Looper.getMainLooper());

	public ApiWorkItem(ApiRequest<T> api, Map<String, Object> params,
			ApiCallback<T> callback) {
		this.api = api;
		this.params = params;
		this.silentCallback = callback;
	}

	public ApiWorkItem(ApiRequest<T> api, Map<String, Object> params,
			ResultListener<T> resultListener) {
		this.api = api;
		this.params = params;
		this.uiCallback = resultListener;
	}

	private void doApiWork() {
		Log.e(TAG, "ApiWorkItem doApiWork called");
		// Locks on the request object, so work items that share one ApiRequest run it one at a
		// time.
		synchronized (api) {
			this.result = this.api.execute(params);
		}

	}

	private void doSilentCallback() {
		Log.e(TAG, "ApiWorkItem doSilentCallback called");
		this.silentCallback.onResult(result);
	}

	public void doUICallback() {
		Log.e(TAG, "ApiWorkItem doUICallback called");
		this.uiCallback.onResult(result);
	}

	@Override
	public void run() {
		doApiWork();
		if (uiCallback != null) {
			mainHandler.post(new UpdateUiRunnable<T>(this));
		} else if (silentCallback != null) {
			doSilentCallback();
		}

	}
}
