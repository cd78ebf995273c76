package io.cynoto.api;

import java.util.Map;

/**
 * This class helps you execute a request in one line.
 *
 */
public abstract class ApiExecutor {

    /**
     * Execute api request asynchronously
     *
     * @param request  the request
     * @param params   the params
     * @param callback the callback
     * @param <T>      the type
     */
    public static <T> void execute(
            ApiRequest<T> request, Map<String, Object> params, ApiCallback<T> callback) {
        // Each call starts its own thread with no pool. The callback runs on that thread, not on
        // the caller's.
        Thread thread = new Thread(new ApiTask(params, request, callback));
        thread.start();
    }

}
