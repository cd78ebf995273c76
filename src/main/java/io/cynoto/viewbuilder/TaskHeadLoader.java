/*
 * Loads task header data as a string, cached in a file cache named task_head; refresh calls
 * TYPE_GET_TASK_HEAD asynchronously with null parameters and hands this loader and the callback to
 * TaskHeadCallback.
 */
package io.cynoto.viewbuilder;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.data.source.LoadCallback;
import io.cynoto.data.cache.FileCache;
import io.cynoto.data.loader.BaseLoader;

public class TaskHeadLoader extends BaseLoader<String> {

	public TaskHeadLoader() {
		super(new FileCache<String>("task_head", String.class));
	}

	@Override
	public void refresh(LoadCallback<String> callback) {
		ApiCaller.callAsync(ApiType.TYPE_GET_TASK_HEAD, null,
				new TaskHeadCallback(this, callback));
	}
}
