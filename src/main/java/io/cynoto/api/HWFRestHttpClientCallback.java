package io.cynoto.api;

import io.cynoto.util.LogUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Typed callback of ApiClient.get/post: the payload is mapped with Gson to the type argument of the subclass.
 * Both methods run on the main thread.
 */
public abstract class HWFRestHttpClientCallback<T> {

    public abstract void onSuccess(T object);

    public void onFailure(int statusCode, Throwable error, String content) {
        LogUtils.logError("request failed: " + statusCode + " " + content);
    }

    Type getResultType() {
        Type type = getClass().getGenericSuperclass();
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }
}
