/*
 * Caches the finished-task object in a file named "finished_tasks" and fetches it with a single
 * API type through two callbacks. refresh() uses FinishedTasksLoadCallback, which only updates the
 * cache. refresh(LoadCallback) uses FinishedTasksRefreshCallback, which also notifies the caller.
 */
package io.cynoto.data.loader;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.bean.dataobject.FinishedTasks;
import io.cynoto.data.source.LoadCallback;
import io.cynoto.data.cache.FileCache;

/**
 * 获取已完成任务的DataSource
 */
public class FinishedTasksLoader extends BaseLoader<FinishedTasks> {

    public FinishedTasksLoader() {
        super(new FileCache<FinishedTasks>("finished_tasks", new FinishedTasksTypeToken().getType()));
    }

    public FinishedTasks getFinishedTasks() {
        return strategy.get();
    }

    public void setFinishedTasks(FinishedTasks finishedTasks) {
        strategy.put(finishedTasks);
    }

    @Override
    public FinishedTasks getData() {
        return getFinishedTasks();
    }

    @Override
    public void refresh() {
        FinishedTasksLoadCallback ftlc = new FinishedTasksLoadCallback(this);
        ApiCaller.callAsync(ApiType.TYPE_GET_FINISHED_TASKS, null, ftlc);
    }

    @Override
    public void refresh(LoadCallback<FinishedTasks> callback) {
        FinishedTasksRefreshCallback ftrc = new FinishedTasksRefreshCallback(this, callback);
        ApiCaller.callAsync(ApiType.TYPE_GET_FINISHED_TASKS, null, ftrc);
    }

    @Override
    public void refresh(FinishedTasks newData) {
        setFinishedTasks(newData);
    }

}
