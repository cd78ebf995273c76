package io.cynoto.ui.activity.loginregister;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.bean.AutoAuth;
import io.cynoto.constant.PrefKey;
import io.cynoto.ui.activity.HomeActivity;
import io.cynoto.util.PrefsStore;

/**
 * Platform-API profile update (nickname and inviter in one call): done means home.
 */
class ProfileCompleteHomeCallback implements ResultListener<AutoAuth> {
    final CompleteProfileActivity activity;

    ProfileCompleteHomeCallback(CompleteProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<AutoAuth> result) {
        activity.waitDialogClose();
        if (result.getFirst() != null && "0".equals(result.getFirst().getReturnCode())) {
            PrefsStore.putBooleanPref(PrefKey.NEED_COMPLETE_PROFILE.getKey(), false);
            activity.openActivity(HomeActivity.class);
            activity.finish();
        } else if (result.getFirst() != null && result.getFirst().getReturnMessage() != null) {
            activity.showToast(result.getFirst().getReturnMessage());
        }
    }
}
