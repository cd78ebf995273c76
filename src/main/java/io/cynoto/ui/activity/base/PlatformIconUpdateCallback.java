/*
 * Handles the reply to an icon URL update. It closes the wait dialog first; on success it
 * refreshes user data through DataManager, and on failure it shows the server's error message as a
 * long toast.
 */
package io.cynoto.ui.activity.base;

import android.widget.Toast;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.bean.AutoAuth;
import io.cynoto.data.source.DataManager;
import io.cynoto.util.LogUtils2;

class PlatformIconUpdateCallback implements ResultListener<AutoAuth> {
    final CommonActivity activity;
    PlatformIconUpdateCallback(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<AutoAuth> result) {
        activity.waitDialogClose();
        LogUtils2.logErrorFoos("updatePlatformIconUrl result = " + result);
        if (result.isSuccess()) {
            DataManager.refreshUserData(true);
        } else {
            Toast.makeText(activity, result.getErrorMsg(), Toast.LENGTH_LONG).show();
        }
    }
}
