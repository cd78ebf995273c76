/*
 * Shows the app settings screen from cached JSON UI configuration. When nothing is cached, it
 * shows a wait dialog and asks the same strategy to refresh, and DataCallbackAdapter receives the
 * result and closes the dialog.
 */
package io.cynoto.ui.activity.app;

import android.os.Bundle;
import android.text.TextUtils;

import io.cynoto.R;
import io.cynoto.constant.CacheKey;
import io.cynoto.data.source.DataManager;
import io.cynoto.ui.activity.base.TitleActivity;
import io.cynoto.util.JsonUtils;

import org.json.JSONObject;

public class AppListActivity extends TitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResText(R.string.title_setting_app));
        buildCustomView();
    }

    protected void buildCustomView() {
        String data = (String) DataManager.getCustomUiStrategy(CacheKey.CUSTOM_UI_APP).getData();
        // Null or empty cached text means nothing has been loaded yet, so the wait dialog stays up
        // while the refresh runs.
        if (TextUtils.isEmpty(data)) {
            waitDialogShow();
            DataManager.getCustomUiStrategy(CacheKey.CUSTOM_UI_APP).refresh(true, new DataCallbackAdapter(this));
        } else {
            JSONObject jsonObject = JsonUtils.parseJsonObjectFromTokener(data);
            if (jsonObject != null) showUi(jsonObject);
        }
    }

    /**
     * Closes the wait dialog for both the cached path and the refresh callback.
     */
    final void showUi(JSONObject jsonObject) {
        waitDialogClose();
    }
}
