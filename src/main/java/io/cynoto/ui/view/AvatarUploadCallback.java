/*
 * Handles the result of an avatar upload: on success it logs and asks DataManager to refresh the
 * user data; otherwise it passes the error message back to the owning SelectPicPopView through
 * sendDefineMsg.
 */
package io.cynoto.ui.view;

import android.util.Log;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ApiCallback;
import io.cynoto.bean.UploadResult;
import io.cynoto.data.source.DataManager;

class AvatarUploadCallback implements ApiCallback<UploadResult> {
	final SelectPicPopView activity;

	AvatarUploadCallback(SelectPicPopView activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResult<UploadResult> result) {
		if (result.isSuccess()) {
			Log.i("SelectPicPopView", "更新Profile");
			DataManager.refreshUserData(false);
		} else {
			activity.sendDefineMsg(result.getErrorMsg());
		}
	}
}
