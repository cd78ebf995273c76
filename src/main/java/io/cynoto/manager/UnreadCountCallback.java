/*
 * Parses the unread-count response as JSON and stores its count field in
 * MessageManager.unreadCount. A failed request or malformed JSON leaves the previous count in
 * place.
 */
package io.cynoto.manager;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;

import org.json.JSONException;
import org.json.JSONObject;

class UnreadCountCallback implements ApiCallback<String> {

    final MessageManager owner;

    UnreadCountCallback(MessageManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        if (result.isSuccess()) {
            try {
                JSONObject object = new JSONObject(result.getFirst());
                owner.unreadCount = object.getInt("count");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
