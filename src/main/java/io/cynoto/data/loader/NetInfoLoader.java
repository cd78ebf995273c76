/*
 * Manages network info kept in preferences under the NET_INFO key; refresh requests it through
 * callAsyncWithUICallback, while applyNetInfo sets a known value directly.
 */
package io.cynoto.data.loader;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.app.AppState;
import io.cynoto.bean.NetInfo;
import io.cynoto.constant.PrefKey;
import io.cynoto.data.cache.PrefCache;
import io.cynoto.data.source.LoadCallback;

public class NetInfoLoader extends BaseLoader{

    public NetInfoLoader() {
        super(new PrefCache<>(PrefKey.NET_INFO.getKey(), NetInfo.class, 0L));
    }

    /**
     * Makes the same two writes NetInfoCallback makes on success, AppState first and then the
     * cache, but sends no activity message.
     */
    public void applyNetInfo(NetInfo netInfo) {
        AppState.setNetInfo(netInfo);
        strategy.put(netInfo);
    }

    @Override
    public void refresh(LoadCallback callback) {
        ApiCaller.callAsyncWithUICallback(ApiType.TYPE_GET_NET_NOTE, null, new NetInfoCallback(this, callback));
    }

    @Override
    public void refresh(Object o) {
        applyNetInfo((NetInfo) o);
    }
}
