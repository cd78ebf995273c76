/*
 * Base for UI loaders that differ only by a type name: the name serves both as the file cache name
 * and as the type request parameter, so each subclass keeps its own cache and request.
 */
package io.cynoto.data.loader.ui;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.data.cache.FileCache;
import io.cynoto.data.loader.BaseLoader;
import io.cynoto.data.source.LoadCallback;

import java.util.HashMap;
import java.util.Map;

public abstract class CustomUiLoader extends BaseLoader {

    private String type;

    public CustomUiLoader(String type) {
        super(new FileCache<>(type, String.class));
        this.type = type;
    }

    /**
     * Writes the given text straight to the cache without contacting the server.
     */
    public void applyData(String data) {
        strategy.put(data);
    }

    @Override
    public void refresh(LoadCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        ApiCaller.callAsync(ApiType.TYPE_GET_CUSTOM_UI, params, new CustomUiCallback(this, callback));
    }

    @Override
    public void refresh(Object o) {
        applyData((String) o);
    }
}
