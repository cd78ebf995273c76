/*
 * Fetches the tasks for the ids given at construction and caches the list in a file named
 * "taskList". refresh joins the ids into a comma-separated list for the request and skips the
 * network when there are none.
 */
package io.cynoto.data.loader;

import android.text.TextUtils;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.bean.Task;
import io.cynoto.data.source.LoadCallback;
import io.cynoto.data.cache.FileCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取任务列表的DataSource
 * 
 */
public class TaskListLoader extends BaseLoader<ArrayList<Task>> {

    /**
     * The array is held as passed, so changes the caller later makes to it reach the next refresh.
     */
    private int[] ids;
    
    public TaskListLoader(int[] idsParam) {
    	super(new FileCache<ArrayList<Task>>("taskList", new TaskListTypeToken().getType()));
    	this.ids = idsParam;
    }

    /**
     * Example: {3, 8, 15} gives "3,8,15", while a null or empty array gives an empty string.
     */
    private String joinIds() {
    	StringBuilder sb = new StringBuilder();
        if (ids != null) {
        	for (int i = 0; i < ids.length; i++) {
        		sb.append(ids[i]);
        		if (i != ids.length - 1) {
        			sb.append(",");
        		}
        	}
        }
        return sb.toString();
    }
    
    @Override
    public void refresh(LoadCallback<ArrayList<Task>> callback) {
    	String ids=joinIds();
    	// With no ids the callback receives null at once and the cache is left as it was.
    	if (TextUtils.isEmpty(ids)) {
			if (callback != null) {
                callback.onSuccess(null);
            }
            return;
		}
        Map<String, Object> params = new HashMap<String, Object>(1);
        params.put("id_list", ids);
        TaskListCallback tlc = new TaskListCallback(this, callback);
        ApiCaller.callAsyncWithUICallback(ApiType.TYPE_GET_TASK_LIST, params, tlc);
    }

}
