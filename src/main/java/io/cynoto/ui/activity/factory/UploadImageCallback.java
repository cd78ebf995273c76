package io.cynoto.ui.activity.factory;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

import io.cynoto.api.ErrorCode;
import io.cynoto.api.OnApiComplete;
import io.cynoto.api.ResponseBody;
import io.cynoto.util.ImageLoaderHelper;

/**
 * Answer to the picture upload: its url becomes the form's picture (smeta) and is shown in place of
 * the empty placeholder.
 */
public class UploadImageCallback implements OnApiComplete {
	private final WriteRepairListActivity activity;

	public UploadImageCallback(WriteRepairListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestFinished(ResponseBody body) {
		activity.waitDialogClose();
		String url = null;
		if (body.error_code == ErrorCode.SUCCESS) {
			url = body.content instanceof JSONObject ? ((JSONObject) body.content).getString("url")
					: body.content instanceof String ? (String) body.content : null;
		}
		if (url == null) {
			activity.showToast("图片上传失败");
			return;
		}
		activity.picturePath = url;
		ImageLoaderHelper.displayImage2(url, activity.addPicture);
		activity.pictureTip.setVisibility(View.GONE);
		activity.rl_picture.setVisibility(View.VISIBLE);
	}
}
