package io.cynoto.ui.activity.loginregister;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.constant.PrefKey;
import io.cynoto.ui.activity.HomeActivity;
import io.cynoto.util.PrefsStore;

/**
 * Normal-API profile update: the profile is complete; an entered inviter is confirmed first,
 * otherwise the user goes home.
 */
class ProfileCompleteCallback implements ApiCallback<Void> {
    final CompleteProfileActivity activity;

    ProfileCompleteCallback(CompleteProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final ApiResult<Void> result) {
        activity.waitDialogClose();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!result.isSuccess()) {
                    if (result.getErrorMsg() != null) {
                        activity.showToast(result.getErrorMsg());
                    }
                    return;
                }
                PrefsStore.putBooleanPref(PrefKey.NEED_COMPLETE_PROFILE.getKey(), false);
                if (activity.isNeedSendInviteInfo()) {
                    activity.sendInviterInfo();
                } else {
                    activity.openActivity(HomeActivity.class);
                    activity.finish();
                }
            }
        });
    }
}
