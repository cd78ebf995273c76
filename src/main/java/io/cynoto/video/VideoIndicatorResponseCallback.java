package io.cynoto.video;

import com.alibaba.fastjson.JSON;

import io.cynoto.api.ErrorCode;
import io.cynoto.api.OnApiComplete;
import io.cynoto.api.ResponseBody;
import io.cynoto.data.loader.DataCallback;

/**
 * Answer of the category call for VideoIndicatorModuleLoader: the page data is handed on.
 */
class VideoIndicatorResponseCallback implements OnApiComplete {
	final VideoIndicatorModuleLoader loader;
	final DataCallback<VideoBesTVCategory.Data> callback;

	VideoIndicatorResponseCallback(VideoIndicatorModuleLoader loader, DataCallback<VideoBesTVCategory.Data> callback) {
		this.loader = loader;
		this.callback = callback;
	}

	@Override
	public void requestFinished(ResponseBody body) {
		if (body.error_code == ErrorCode.SUCCESS && body.content != null) {
			VideoBesTVCategory category = JSON.parseObject(JSON.toJSONString(body.content), VideoBesTVCategory.class);
			if (category != null && category.data != null) {
				callback.onSuccess(category.data);
				return;
			}
		}
		callback.onFailure(body.content == null ? null : String.valueOf(body.content));
	}
}
