package io.cynoto.ui.activity.loginregister;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.bean.UploadResult;
import io.cynoto.data.source.DataManager;

/**
 * Avatar upload on the profile screen: the stored profile is refreshed with the new picture.
 */
class AvatarUploadCallback implements ApiCallback<UploadResult> {
    final CompleteProfileActivity activity;

    AvatarUploadCallback(CompleteProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<UploadResult> result) {
        activity.waitDialogClose();
        if (result.isSuccess()) {
            DataManager.refreshUserData(false);
        } else if (result.getErrorMsg() != null) {
            activity.sendDefineMsg(result.getErrorMsg());
        }
    }
}
