package io.cynoto.api;

/**
 * Class which should be implemented when calling api
 *
 */
public interface ApiCallback<T> {

    /**
     * The method be called when api execution is finished.
     * <p/>
     * Any problem(output of request, transport error) happened in back-thread will
     * be transmitted to {@code result}.
     *
     * @param result result
     */
    void onResult(ApiResult<T> result);

}
