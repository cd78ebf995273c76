/*
 * Gives each loader one cache and routes every refresh variant through it. getData reads the cache
 * and refresh(T) writes it directly. The boolean variants start a network load through the
 * subclass's refresh(LoadCallback) only when the cache reports itself expired or the caller forces
 * it. Subclasses supply only that fetch, and their callbacks write results back into strategy.
 */
package io.cynoto.data.loader;

import io.cynoto.data.source.DataSource;
import io.cynoto.data.source.LoadCallback;
import io.cynoto.data.cache.Cache;

/**
 * 一个基础的DataSource实现类，
 * 不同的Loader实现不同的缓存策略，
 * 同时不同的Loader有不同的更新途径
 *
 * @param <T>
 */
public abstract class BaseLoader<T> implements DataSource<T> {

    public Cache<T> strategy;

    /**
     * @param strategy 缓存策略对象
     */
    public BaseLoader(Cache<T> strategy) {
        this.strategy = strategy;
    }
    
    @Override
    public T getData() {
        return strategy.get();
    }

    @Override
    public void refresh() {
        // Same as refresh(false), so a network load happens only if the cache has expired.
        refresh(false);
    }

    @Override
    public abstract void refresh(LoadCallback<T> callback);
    
    /**
     * 默认直接刷新缓存的值，而不存储到网络
     */
    @Override
    public void refresh(T newData) {
        strategy.put(newData);
    }

    @Override
    public void refresh(boolean forceNetWork) {
        if (strategy.isExpired() || forceNetWork) {
            // The cast selects the LoadCallback overload; a bare null would be ambiguous with
            // refresh(T).
            refresh((LoadCallback<T>) null);
        }
    }
    
    @Override
    public void refresh(boolean forceNetWork, LoadCallback<T> callback) {
        if (strategy.isExpired() || forceNetWork) {
            refresh(callback);
        }
    }

}
