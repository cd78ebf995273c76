/*
 * Receives the avatar upload result. On success the returned URL goes to updatePlatformIconUrl and
 * the wait dialog from uploadIcon is left open; on failure the dialog is closed and the error
 * message is shown.
 */
package io.cynoto.ui.activity.updateprofile;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.bean.UploadResult;
import io.cynoto.util.LogUtils2;

class UploadIconCallback implements ResultListener<UploadResult> {

	final UpdateProfileActivity activity;
	
	UploadIconCallback(UpdateProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResult<UploadResult> result) {
		LogUtils2.logErrorFoos("result = " + result);
		if (result.isSuccess()) {
			activity.updatePlatformIconUrl(result.getFirst().getUrl());
		} else {
			activity.waitDialogClose();
			activity.sendDefineMsg(result.getErrorMsg());
		}
	}

}
