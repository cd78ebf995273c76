/*
 * Loads a TaskIdList through the BaseLoader flow, caching it in a file named "taskIdList" and
 * fetching it with the UI-callback variant of the API call.
 */
package io.cynoto.data.loader;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.bean.TaskIdList;
import io.cynoto.data.source.LoadCallback;
import io.cynoto.data.cache.FileCache;
import io.cynoto.util.LogUtils2;

/**
 * 获取TaskIdList的DataSource
 * 
 */
public class TaskIdListLoader extends BaseLoader<TaskIdList> {
    
    public TaskIdListLoader() {
        super(new FileCache<TaskIdList>("taskIdList", new TaskIdListTypeToken().getType()));
    }

    @Override
    public void refresh(LoadCallback<TaskIdList> callback) {
    	// Logs the request start time in milliseconds before the call is issued.
    	LogUtils2.logErrorFoos("startTime:" + System.currentTimeMillis());
        TaskIdListCallback slc = new TaskIdListCallback(this, callback);
        ApiCaller.callAsyncWithUICallback(ApiType.TYPE_GET_TASK, null, slc);
    }

}
