/*
 * Handles the task-list reply. On success the whole returned list is written to the
 * TaskListLoader's cache and the same list goes to the listener, if set; failures are dropped
 * silently.
 */
package io.cynoto.data.loader;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.bean.Task;
import io.cynoto.data.source.LoadCallback;

import java.util.ArrayList;

class TaskListCallback implements ResultListener<Task> {

    final TaskListLoader loader;
    final LoadCallback callback;

    TaskListCallback(TaskListLoader loader, LoadCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onResult(ApiResult<Task> result) {
        if (result.isSuccess()) {
            ArrayList<Task> data = result.getObjList();
            loader.strategy.put(data);
            if (callback != null) {
                callback.onSuccess(data);
            }
        }
    }

}
