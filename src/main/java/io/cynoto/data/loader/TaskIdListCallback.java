/*
 * On a successful reply, stores the first TaskIdList object in the TaskIdListLoader's cache and
 * then passes it to the listener, if one is set. A failure changes nothing and reports nothing.
 */
package io.cynoto.data.loader;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.bean.TaskIdList;
import io.cynoto.data.source.LoadCallback;

class TaskIdListCallback implements ResultListener<TaskIdList> {

    final TaskIdListLoader loader;
    final LoadCallback callback;

    TaskIdListCallback(TaskIdListLoader loader, LoadCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onResult(ApiResult<TaskIdList> result) {
    	if (result.isSuccess()) {
            TaskIdList data = result.getFirst();
            loader.strategy.put(data);
            if (callback != null) {
                callback.onSuccess(data);
            }
        }
    }

}
