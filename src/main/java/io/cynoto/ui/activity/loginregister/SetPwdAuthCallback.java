/*
 * Handles a password-set response carrying an AutoAuth payload, after closing the wait dialog. A
 * null payload reports a network failure. Code "0" stores the phone and new password, triggers
 * push messages, opens LoginActivity with a success toast and finishes this screen. Other codes
 * toast the server message.
 */
package io.cynoto.ui.activity.loginregister;

import android.text.TextUtils;
import android.widget.Toast;

import io.cynoto.R;
import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.app.AppState;
import io.cynoto.bean.AutoAuth;
import io.cynoto.constant.PrefKey;
import io.cynoto.util.PrefsStore;

class SetPwdAuthCallback implements ResultListener<AutoAuth> {
    final SetPwdActivity activity;

    SetPwdAuthCallback(SetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<AutoAuth> result) {
        activity.waitDialogClose();
        if (result.getFirst() == null) {
            activity.sendDefineMsg(activity.getResText(R.string.network_fail));
        } else if ("0".equals(result.getFirst().getReturnCode())) {
            PrefsStore.putStringPref(PrefKey.USER_PHONE.getKey(), activity.phoneNum);
            // settedPwd is the trimmed input that SetPwdSubmitListener writes on submit.
            PrefsStore.putStringPref(PrefKey.USER_PWD.getKey(), activity.settedPwd);
            AppState.triggerPushMessage();
            activity.openActivity(LoginActivity.class);
            Toast.makeText(activity, activity.getResText(R.string.setpwd_success_notify), Toast.LENGTH_LONG).show();
            activity.finish();
        } else {
            // isEmpty covers both null and "", so a failure with no message gives no feedback.
            if (!TextUtils.isEmpty(result.getFirst().getReturnMessage())) {
                Toast.makeText(activity, result.getFirst().getReturnMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
