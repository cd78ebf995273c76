/*
 * Loads index tasks as raw JSON text into a file cache named IndexTasks; refresh sends an async
 * request with no parameters, and IndexTasksCallback stores the reply.
 */
package io.cynoto.data.loader.ui;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.data.cache.FileCache;
import io.cynoto.data.loader.BaseLoader;
import io.cynoto.data.source.LoadCallback;

public class IndexTasksLoader extends BaseLoader<String> {

    public IndexTasksLoader() {
        super(new FileCache<>("IndexTasks", String.class));
    }

    @Override
    public void refresh(LoadCallback<String> callback) {
        ApiCaller.callAsync(ApiType.TYPE_GET_INDEX_TASKS, null, new IndexTasksCallback(this, callback));
    }
}
