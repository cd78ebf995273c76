package io.cynoto.widget.base;

import java.util.HashMap;

/**
 * The answer of a NetRequestThread: getResponseMap makes the request and returns "status_code",
 * "result" and "head"; the thread then calls the method for that status.
 */
public interface NetResponseListener {
    HashMap<String, Object> getResponseMap();

    Object onSuccess(String result, HashMap<String, String> head);

    Object onRedirect(String result, HashMap<String, String> head, HashMap<String, String> paramsMap);

    Object onUnauthorized();

    Object onFailure(String result);

    Object onNetworkError();
}
