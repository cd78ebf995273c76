package io.cynoto.manager;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.data.source.LoadCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class UnreadCountQueryCallback implements ApiCallback<String> {

    final LoadCallback callback;

    UnreadCountQueryCallback(LoadCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onResult(ApiResult<String> result) {
        // Success passes the integer count to onSuccess, and failure calls onFailure. Malformed JSON
        // calls neither, so the caller gets no callback.
        if (result.isSuccess()) {
            try {
                JSONObject object = new JSONObject(result.getFirst());
                callback.onSuccess((object.getInt("count")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            callback.onFailure();
        }
    }

}
