/*
 * Loads the subitems of one home-page module. Each id gets its own file cache, named
 * index_module_subitem_ followed by the id. refresh calls the subitem API asynchronously with the
 * id as the id parameter and delivers the result through SubitemLoaderCallback;
 * BaseModule.loadData reads the cache first and then calls refresh.
 */
package io.cynoto.viewbuilder;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.data.source.LoadCallback;
import io.cynoto.data.cache.FileCache;
import io.cynoto.data.loader.BaseLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页模块中的cell
 * @see {@link IndexModuleLoader}
 */
public class IndexModuleSubitemLoader extends BaseLoader<String>{
	int id;
	public IndexModuleSubitemLoader(int id) {
		super(new FileCache<String>("index_module_subitem_"+id, String.class));
		this.id = id;
	}

	@Override
	public void refresh(LoadCallback<String> callback) {
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("id", id);
		ApiCaller.callAsync(ApiType.TYPE_GET_MODULE_SUBITEM_DATA, params,
				new SubitemLoaderCallback(this, callback));
	}

}
