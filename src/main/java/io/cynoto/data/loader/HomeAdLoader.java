/*
 * Loads the home advertisement list into a file cache named ads, typed as List<HomeAd>; refresh
 * sends an async request whose HomeAdCallback rewrites that cache.
 */
package io.cynoto.data.loader;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.bean.HomeAd;
import io.cynoto.data.cache.FileCache;
import io.cynoto.data.source.LoadCallback;

import java.util.List;

public class HomeAdLoader extends BaseLoader<List<HomeAd>>{

    public HomeAdLoader() {
        super(new FileCache<>("ads", new HomeAdTypeToken().getType()));
    }

    @Override
    public void refresh(LoadCallback<List<HomeAd>> callback) {
        ApiCaller.callAsync(ApiType.TYPE_GET_HOME_AD, null, new HomeAdCallback(this, callback));
    }

}
