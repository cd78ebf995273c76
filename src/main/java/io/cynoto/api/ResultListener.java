package io.cynoto.api;

/**
 * An ApiCallback that callAsyncWithUICallback answers on the UI thread; callSync and callAsync take
 * it as a plain ApiCallback.
 */
public interface ResultListener<T> extends ApiCallback<T> {

    void onResult(ApiResult<T> apiResult);

}
