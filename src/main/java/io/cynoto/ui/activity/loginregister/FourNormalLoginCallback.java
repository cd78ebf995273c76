package io.cynoto.ui.activity.loginregister;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.app.AppState;
import io.cynoto.constant.PrefKey;
import io.cynoto.util.PrefsStore;

/**
 * The app server's login: the session is kept and the user goes home.
 */
class FourNormalLoginCallback implements ResultListener<String> {
    final RegisterStepFourActivity activity;

    FourNormalLoginCallback(RegisterStepFourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        activity.waitDialogClose();
        if (result.isSuccess()) {
            AppState.setSessionId(result.getFirst());
            PrefsStore.putBooleanPref(PrefKey.IS_LOGIN.getKey(), true);
            activity.startActivity();
        } else {
            activity.showToast(result.getErrorMsg());
        }
    }
}
