/*
 * Turns an API result into a load outcome: on success the first JSON object becomes a string, is
 * stored through the loader's strategy, then goes to the callback's onSuccess; otherwise onFailure
 * is called. A null callback skips notification, not caching.
 */
package io.cynoto.viewbuilder;

import org.json.JSONObject;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.data.source.LoadCallback;

class IndexLoaderCallback implements ApiCallback<JSONObject> {

	final IndexModuleLoader loader;
	final LoadCallback callback;

	IndexLoaderCallback(IndexModuleLoader loader, LoadCallback callback) {
		this.loader = loader;
		this.callback = callback;
	}

	@Override
	public void onResult(ApiResult<JSONObject> result) {
		// A failed result is not cached; the callback gets onFailure.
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
