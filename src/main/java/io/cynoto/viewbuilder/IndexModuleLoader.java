/*
 * Loads the home-page module list from a file cache named index_module and refreshes it with an
 * async API call, whose result goes through IndexLoaderCallback to the given callback.
 */
package io.cynoto.viewbuilder;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.data.source.LoadCallback;
import io.cynoto.data.cache.FileCache;
import io.cynoto.data.loader.BaseLoader;

public class IndexModuleLoader extends BaseLoader<String> {

	public IndexModuleLoader() {
		super(new FileCache<String>("index_module", String.class));
	}
	@Override
	public void refresh(LoadCallback<String> callback) {
		ApiCaller.callAsync(ApiType.TYPE_GET_INDEX_MODULE, null,
				new IndexLoaderCallback(this, callback));
	}
}
