package io.cynoto.api;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Implementation of {@code Runnable}
 * <p/>
 * It runs api in back-thread, and then calls {@code callback} on that same thread.
 *
 */
final class ApiTask implements Runnable {
    /**
     * Raw types, so the generic checks of ApiExecutor.execute do not carry into run.
     */
    final Map map;
    final ApiRequest api;
    final ApiCallback callback;

    ApiTask(Map map, ApiRequest api, ApiCallback callback) {
        this.map = map;
        this.api = api;
        this.callback = callback;
    }



    public void run() {
        Map params = null;
        if (this.map != null) {
            // The copy is taken when the thread runs, not when execute is called. String.valueOf
            // turns every key into a String, so a null key becomes "null".
            params = new HashMap();
            Iterator keys = this.map.keySet().iterator();
            while (keys.hasNext()) {
                Object key = keys.next();
                params.put(String.valueOf(key), this.map.get(key));
            }
        }
        // A null map reaches executeWithParams as null params.
        ApiResult result = this.api.executeWithParams(params);
        if (this.callback != null) {
            this.callback.onResult(result);
        }
    }

}
