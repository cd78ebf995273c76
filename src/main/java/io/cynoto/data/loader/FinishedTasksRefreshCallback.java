/*
 * Applies a finished-task reply for a caller that wants to hear back. On success the object is
 * cached and then handed to the callback; on failure only the error message is logged and the
 * callback is not told.
 */
package io.cynoto.data.loader;

import android.util.Log;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.bean.dataobject.FinishedTasks;
import io.cynoto.data.source.LoadCallback;

class FinishedTasksRefreshCallback implements ApiCallback<FinishedTasks> {

    final FinishedTasksLoader loader;
    final LoadCallback callback;

    FinishedTasksRefreshCallback(FinishedTasksLoader loader, LoadCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onResult(ApiResult<FinishedTasks> result) {
    	if (result.isSuccess()) {
            FinishedTasks finishedTasks = result.getFirst();
            // Cached before notifying, so a listener that reads the loader sees the new object.
            this.loader.strategy.put(finishedTasks);
            callback.onSuccess(finishedTasks);
        } else {
        	Log.i("FinishedTasksLoader", "更新已完成任务失败===" + result.isSuccess() + result.getErrorMsg());
		}
    }

}
