/*
 * Bridges the a() overrides of d<String> to an ApiCallback. Start, progress and error pass
 * straight through. On success, the string in the a field of the h<String> goes to
 * ApiClient.handleResponse with the stored context, which then picks onSuccess or onFailure.
 */
package com.dalrozo.vj.network;

import android.content.Context;

import com.dalrozo.vj.outside.android.xutils.d.a.d;
import com.dalrozo.vj.outside.android.xutils.d.h;

class RequestCallbackAdapter extends d<String> {
	final ApiClient client;
	private final ApiCallback callback;
	private final Context context;

	RequestCallbackAdapter(ApiClient client, ApiCallback callback, Context context) {
		this.client = client;
		this.callback = callback;
		this.context = context;
	}

	@Override
	public void a() {
		callback.onStart();
	}

	@Override
	public void a(long total, long current, boolean isUploading) {
		callback.onProgress(total, current, isUploading);
	}

	@Override
	public void a(com.dalrozo.vj.outside.android.xutils.c.b error, String arg1) {
		this.callback.onError(error, arg1);
	}

	@Override
	public void a(h<String> rs) {
		String result = rs.a;
		client.handleResponse(context, result, callback);
	}
}
