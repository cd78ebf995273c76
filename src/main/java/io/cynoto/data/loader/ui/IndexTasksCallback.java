/*
 * Completes the index-tasks request for IndexTasksLoader: a successful reply's first JSONObject is
 * cached as JSON text and passed to the callback, and a failure calls onFailure.
 */
package io.cynoto.data.loader.ui;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.data.source.LoadCallback;

import org.json.JSONObject;

/**
 * Caches the first JSON object as text; on failure it calls the callback's onFailure.
 */
class IndexTasksCallback implements ApiCallback<JSONObject>{

    final IndexTasksLoader loader;

    final LoadCallback callback;

    IndexTasksCallback(IndexTasksLoader loader, LoadCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onResult(ApiResult<JSONObject> result) {
        if (result.isSuccess()) {
            String data = result.getFirst().toString();
            loader.strategy.put(data);
            if (null != callback) {
                callback.onSuccess(data);
            }
        } else if (null != callback) {
            // On failure the cache is left as it was, so earlier text stays available.
            callback.onFailure();
        }
    }
}
