package io.cynoto.viewbuilder;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.data.loader.BaseLoader;
import io.cynoto.data.source.LoadCallback;

import org.json.JSONObject;

/**
 * Caches the answer of TaskHeadLoader's (or TaskPackLoader's) request, then hands it to the caller; a failure is
 * told too.
 */
class TaskHeadCallback implements ApiCallback<JSONObject> {

	final BaseLoader<String> loader;
	final LoadCallback<String> callback;

	TaskHeadCallback(BaseLoader<String> loader, LoadCallback<String> callback) {
		this.loader = loader;
		this.callback = callback;
	}

	@Override
	public void onResult(ApiResult<JSONObject> result) {
		if (result.isSuccess()) {
			String json = result.getFirst().toString();
			loader.strategy.put(json);
			if (callback != null) {
				callback.onSuccess(json);
			}
		} else if (callback != null) {
			callback.onFailure();
		}
	}
}
