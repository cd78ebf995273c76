package io.cynoto.api;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import io.cynoto.third.gson.Builder;

import java.util.Map;

/**
 * Runs a RequestType on the API pool and answers on the main thread. The request method (GET, form POST,
 * multipart) is the one of the RequestType; get and post differ only in the callback type.
 */
public final class ApiClient {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ApiClient() {
    }

    /**
     * content = the payload parsed with fastjson (its text when it is not JSON).
     */
    public static void request(final RequestType type, final Map<String, Object> params, final OnApiComplete callback) {
        execute(type, params, new ApiCallback<String>() {
            @Override
            public void onResult(ApiResult<String> result) {
                final ResponseBody body;
                if (result.isSuccess()) {
                    body = new ResponseBody(ErrorCode.SUCCESS, parse(result.getFirst()));
                } else {
                    body = new ResponseBody(result.getStatus() != 0 ? result.getStatus() : -1, result.getErrorMsg());
                }
                if (callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.requestFinished(body);
                        }
                    });
                }
            }
        });
    }

    /**
     * A type that an ApiType serves runs that request, with its own result type; others give the payload text.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> void request(RequestType type, Map<String, Object> params, ResultListener<T> listener) {
        ApiRequest request = type.getApiType() != null ? ApiType.fromCode(type.getApiType().getCode()) : type.getRequest();
        ApiThreadPool.getExecutor().execute(new ApiWorkItem<T>(request, params, listener));
    }

    public static <T> void get(RequestType type, Map<String, Object> params, HWFRestHttpClientCallback<T> callback) {
        typed(type, params, callback);
    }

    public static <T> void post(RequestType type, Map<String, Object> params, HWFRestHttpClientCallback<T> callback) {
        typed(type, params, callback);
    }

    private static <T> void typed(RequestType type, Map<String, Object> params, final HWFRestHttpClientCallback<T> callback) {
        execute(type, params, new ApiCallback<String>() {
            @Override
            public void onResult(final ApiResult<String> result) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.isSuccess()) {
                            callback.onFailure(result.getStatus(), null, result.getErrorMsg());
                            return;
                        }
                        T object;
                        try {
                            object = result.getFirst() == null ? null
                                    : Builder.DEFAULT.getDefaultInstance().<T>fromJson(result.getFirst(), callback.getResultType());
                        } catch (RuntimeException e) {
                            callback.onFailure(0, e, result.getFirst());
                            return;
                        }
                        callback.onSuccess(object);
                    }
                });
            }
        });
    }

    private static void execute(RequestType type, Map<String, Object> params, ApiCallback<String> callback) {
        ApiThreadPool.getExecutor().execute(new ApiWorkItem<String>(type.getRequest(), params, callback));
    }

    private static Object parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            return JSON.parse(text);
        } catch (RuntimeException e) {
            return text;
        }
    }
}
