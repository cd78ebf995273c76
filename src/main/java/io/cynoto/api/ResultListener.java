package io.cynoto.api;

/**
 * Same single-method shape as ApiCallback, but a separate type, so one cannot be passed where the
 * other is expected.
 */
public interface ResultListener<T> {

    void onResult(ApiResult<T> apiResult);

}
