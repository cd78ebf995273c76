package io.cynoto.video;

import com.alibaba.fastjson.JSON;

import io.cynoto.api.ErrorCode;
import io.cynoto.api.OnApiComplete;
import io.cynoto.api.ResponseBody;
import io.cynoto.data.loader.DataCallback;

/**
 * Answer of the recommendation call: its data is kept in the loader's cache and handed on.
 */
class RecommendationResponseCallback implements OnApiComplete {
	final RecommendationModuleLoader loader;
	final DataCallback<VideoBesTVCategory.Data> callback;

	RecommendationResponseCallback(RecommendationModuleLoader loader, DataCallback<VideoBesTVCategory.Data> callback) {
		this.loader = loader;
		this.callback = callback;
	}

	@Override
	public void requestFinished(ResponseBody body) {
		if (body.error_code == ErrorCode.SUCCESS && body.content != null) {
			VideoBesTVCategory category = JSON.parseObject(JSON.toJSONString(body.content), VideoBesTVCategory.class);
			if (category != null && category.data != null) {
				loader.save(category.data);
				callback.onSuccess(category.data);
				return;
			}
		}
		callback.onFailure(body.content == null ? null : String.valueOf(body.content));
	}
}
