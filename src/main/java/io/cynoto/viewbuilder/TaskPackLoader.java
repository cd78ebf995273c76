/*
 * Loads task group data as a string, cached in a file cache named task_pack; refresh calls
 * TYPE_GET_TASK_GROUP asynchronously with null parameters and hands this loader and the callback
 * to TaskPackCallback.
 */
package io.cynoto.viewbuilder;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.data.source.LoadCallback;
import io.cynoto.data.cache.FileCache;
import io.cynoto.data.loader.BaseLoader;

public class TaskPackLoader extends BaseLoader<String> {

	public TaskPackLoader() {
		super(new FileCache<String>("task_pack", String.class));
	}

	@Override
	public void refresh(LoadCallback<String> callback) {
		ApiCaller.callAsync(ApiType.TYPE_GET_TASK_GROUP, null,
				new TaskPackCallback(this, callback));
	}
}
