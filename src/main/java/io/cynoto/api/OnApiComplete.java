package io.cynoto.api;

/**
 * Called on the main thread when an ApiClient request is done.
 */
public interface OnApiComplete {
    void requestFinished(ResponseBody body);
}
