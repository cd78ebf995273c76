package io.cynoto.ui.activity.loginregister;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.constant.PrefKey;
import io.cynoto.util.PrefsStore;

/**
 * The app server's copy of the profile on the platform API: once saved, the profile no longer
 * needs completing.
 */
class ProfileFlagClearCallback implements ApiCallback<Void> {
    final CompleteProfileActivity activity;

    ProfileFlagClearCallback(CompleteProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        if (result.isSuccess()) {
            PrefsStore.putBooleanPref(PrefKey.NEED_COMPLETE_PROFILE.getKey(), false);
        }
    }
}
