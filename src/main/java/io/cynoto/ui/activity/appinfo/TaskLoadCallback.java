/*
 * Stores the first task from a successful load as the activity's current task and posts message 1
 * to mHandler, the code AppInfoHandler maps to showPhaseDescs. A failed result changes nothing.
 */
package io.cynoto.ui.activity.appinfo;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.bean.Task;

class TaskLoadCallback implements ApiCallback<Task> {

    final AppInfoActivity activity;

    TaskLoadCallback(AppInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<Task> result) {
        if (result.isSuccess()) {
            activity.mCurrentTask = (Task) result.getObjList().get(0);
            activity.mHandler.sendEmptyMessage(1);
        }
    }
}
