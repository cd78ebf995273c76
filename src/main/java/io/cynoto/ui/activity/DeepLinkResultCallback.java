package io.cynoto.ui.activity;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.util.LogUtils2;

class DeepLinkResultCallback implements ApiCallback<Void> {
	final LoadingActivity loadingActivity;

	DeepLinkResultCallback(LoadingActivity loadingActivity) {
		this.loadingActivity = loadingActivity;
	}

	@Override
	public void onResult(ApiResult<Void> result) {
		// Failures are ignored. On success getFirst() may be null, so it is logged via
		// String.valueOf.
		if (result.isSuccess()) {
			LogUtils2.logErrorFoos("DeepLinking report success");
			LogUtils2.logErrorFoos("LoadingActivity.initDeepLinking.result:"
					+ String.valueOf(result.getFirst()));
		}
	}
}
