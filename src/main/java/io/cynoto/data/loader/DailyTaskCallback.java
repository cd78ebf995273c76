/*
 * Handles the daily-task API reply. On success it stores the list in the DailyTaskLoader's cache
 * and then passes it to the listener; on failure it calls the listener's onFailure. Both
 * notifications are skipped when no listener was given.
 */
package io.cynoto.data.loader;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.bean.DailyTask;
import io.cynoto.data.source.LoadCallback;

import java.util.ArrayList;

class DailyTaskCallback implements ApiCallback<DailyTask> {

    final DailyTaskLoader loader;
    final LoadCallback callback;

    DailyTaskCallback(DailyTaskLoader loader, LoadCallback netInfoNameCallBack) {
        this.loader = loader;
        this.callback = netInfoNameCallBack;
    }

    @Override
    public void onResult(ApiResult<DailyTask> result) {
        if (result.isSuccess()) {
            ArrayList<DailyTask> dailyTask = result.getObjList();
            loader.strategy.put(dailyTask);
            if (callback != null) {
                callback.onSuccess(dailyTask);
            }
        } else if (callback != null) {
            callback.onFailure();
        }
    }

}
