/*
 * Starts API requests chosen by ApiType. Each entry point looks up the ApiRequest for the type's
 * code. It then either runs the request on the caller's thread through ApiExecutor, or wraps it in
 * an ApiWorkItem queued on the shared ApiThreadPool executor.
 */
package io.cynoto.api;

import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

public final class ApiCaller {
	public static void call(ApiType apiType, Map<String, Object> params) {
		// Passes a null callback, so the work item runs the request and hands its result to no
		// one.
		callAsync(apiType, params, null);

	}

	public static void callSync(ApiType apiType, Map<String, Object> params,
			ApiCallback apiCallback) {
		ApiRequest api = ApiType.fromCode(apiType.getCode());
		ApiExecutor.execute(api, params, apiCallback);
	}

	public static <T> void callAsyncWithUICallback(ApiType apiType,
			Map<String, Object> params, ResultListener<T> uiCallback) {
		ApiRequest<T> api = ApiType.fromCode(apiType.getCode());
		@SuppressWarnings("rawtypes")
		ApiWorkItem apiWorkItem = new ApiWorkItem<T>(api, params, uiCallback);
		ThreadPoolExecutor tPoolExecutor = ApiThreadPool.getExecutor();
		tPoolExecutor.execute(apiWorkItem);
	}

	public static <T> void callAsync(ApiType apiType,
			Map<String, Object> params, ApiCallback apiCallback) {
		ApiRequest<T> api = ApiType.fromCode(apiType.getCode());
		@SuppressWarnings("rawtypes")
		ApiWorkItem apiWorkItem = new ApiWorkItem<T>(api, params, apiCallback);
		ThreadPoolExecutor tPoolExecutor = ApiThreadPool.getExecutor();
		tPoolExecutor.execute(apiWorkItem);
	}

}
