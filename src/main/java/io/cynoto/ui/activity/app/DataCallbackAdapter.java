/*
 * Receives refreshed UI text for AppListActivity. Non-empty text is parsed and passed to showUi;
 * failure or empty text only closes the wait dialog on the UI thread.
 */
package io.cynoto.ui.activity.app;

import android.text.TextUtils;

import io.cynoto.data.source.LoadCallback;
import io.cynoto.util.JsonUtils;

import org.json.JSONObject;

class DataCallbackAdapter implements LoadCallback<String> {
    final AppListActivity activity;

    DataCallbackAdapter(AppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        activity.runOnUiThread(new DialogCloser(this));
    }

    @Override
    public void onSuccess(String data) {
        if (!TextUtils.isEmpty(data)) {
            JSONObject jsonObject = JsonUtils.parseJsonObjectFromTokener(data);
            // showUi closes the wait dialog itself, so this branch needs no DialogCloser.
            activity.showUi(jsonObject);
        } else {
            activity.runOnUiThread(new DialogCloser(this));
        }
    }
}
