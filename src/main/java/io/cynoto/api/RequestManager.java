package io.cynoto.api;

import java.util.Map;

/**
 * Other name of ApiClient.request.
 */
public final class RequestManager {

    private RequestManager() {
    }

    public static void request(RequestType type, Map<String, Object> params, OnApiComplete callback) {
        ApiClient.request(type, params, callback);
    }
}
