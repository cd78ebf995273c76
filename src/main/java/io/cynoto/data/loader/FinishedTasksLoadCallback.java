/*
 * Stores the finished-task object from a successful reply in the FinishedTasksLoader's cache. This
 * is the listener-free path used by refresh(), so a failed reply is ignored and nobody is
 * notified.
 */
package io.cynoto.data.loader;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.bean.dataobject.FinishedTasks;

class FinishedTasksLoadCallback implements ApiCallback<FinishedTasks> {

    final FinishedTasksLoader loader;

    FinishedTasksLoadCallback(FinishedTasksLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResult(ApiResult<FinishedTasks> result) {
    	if (result.isSuccess()) {
            FinishedTasks finishedTasks = result.getFirst();
            this.loader.strategy.put(finishedTasks);
        }
    }

}
