/*
 * Loads the daily task list through the BaseLoader flow, caching it in a file named "daily_task"
 * and fetching it with a parameterless async request.
 */
package io.cynoto.data.loader;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.bean.DailyTask;
import io.cynoto.data.source.LoadCallback;
import io.cynoto.data.cache.FileCache;

import java.util.ArrayList;

/**
 * 获取每日任务的DataSource
 */
public class DailyTaskLoader extends BaseLoader<ArrayList<DailyTask>> {

    public DailyTaskLoader() {
        super(new FileCache<ArrayList<DailyTask>>("daily_task", new DailyTaskTypeToken().getType()));
    }

    @Override
    public void refresh(LoadCallback<ArrayList<DailyTask>> callback) {
        // The callback may be null, as BaseLoader.refresh(boolean) passes it; DailyTaskCallback
        // checks for that before notifying.
        DailyTaskCallback dtc = new DailyTaskCallback(this, callback);
        ApiCaller.callAsync(ApiType.TYPE_GET_DAILY_TASK, null, dtc);
    }

}
