/*
 * Same completion as SetPwdAuthCallback, but driven by ApiResult success instead of a return code.
 * Success saves the phone and password, triggers push, opens LoginActivity with a success toast
 * and closes this screen. Failure toasts getErrorMsg.
 */
package io.cynoto.ui.activity.loginregister;

import android.widget.Toast;

import io.cynoto.R;
import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.app.AppState;
import io.cynoto.constant.PrefKey;
import io.cynoto.util.PrefsStore;

class SetPwdResultCallback implements ResultListener<Void> {
    final SetPwdActivity activity;

    SetPwdResultCallback(SetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        activity.waitDialogClose();
        if (result.isSuccess()) {
            PrefsStore.putStringPref(PrefKey.USER_PHONE.getKey(), activity.phoneNum);
            PrefsStore.putStringPref(PrefKey.USER_PWD.getKey(), activity.settedPwd);
            AppState.triggerPushMessage();
            activity.openActivity(LoginActivity.class);
            // The toast is shown after the login screen starts. A Toast is not tied to this
            // activity's window, so it stays visible while the screen finishes.
            Toast.makeText(activity, activity.getResText(R.string.setpwd_success_notify), Toast.LENGTH_LONG).show();
            activity.finish();
        } else {
            String message = result.getErrorMsg();
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }
}
