/*
 * Loads the ad list through the shared BaseLoader flow, keeping it in a file cache named "ad" and
 * fetching fresh data with a parameterless async ad request.
 */
package io.cynoto.data.loader;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.bean.Ad;
import io.cynoto.data.source.LoadCallback;
import io.cynoto.data.cache.FileCache;

import java.util.List;

/**
 * 获取广告的DataSource
 * 
 */
public class AdLoader extends BaseLoader<List<Ad>> {
	
	public AdLoader() {
        super(new FileCache<List<Ad>>("ad", new AdTypeToken().getType()));
    }

    @Override
    public void refresh(LoadCallback<List<Ad>> callback) {
    	// The callback may be null, as BaseLoader.refresh(boolean) passes it; AdCallback checks
    	// for that.
    	AdCallback adc = new AdCallback(this, callback);
        ApiCaller.callAsync(ApiType.TYPE_GET_AD, null, adc);
    }

}
