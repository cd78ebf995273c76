/*
 * Completes the login from the verify-phone screen. The wait dialog closes in both outcomes. On
 * success it stores the phone, password and login flags, rebuilds AppState, fires the daily-login
 * call and the network guide group, and moves on to CompleteProfileActivity. On failure the server
 * error is shown as a long toast.
 */
package io.cynoto.ui.activity.loginregister;

import android.widget.Toast;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiResult;
import io.cynoto.api.ApiType;
import io.cynoto.api.ResultListener;
import io.cynoto.app.AppState;
import io.cynoto.constant.GuideTrigger;
import io.cynoto.constant.PrefKey;
import io.cynoto.init.InitRegistry;
import io.cynoto.util.PrefsStore;

class LoginResultCallback implements ResultListener<String> {
    final VerifyPhoneActivity activity;

    LoginResultCallback(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        activity.waitDialogClose();
        if (result.isSuccess()) {
            PrefsStore.putStringPref(PrefKey.USER_PHONE.getKey(), activity.userName);
            PrefsStore.putStringPref(PrefKey.USER_PWD.getKey(), activity.password);
            PrefsStore.putBooleanPref(PrefKey.IS_LOGIN.getKey(), true);
            PrefsStore.putBooleanPref(PrefKey.NEED_COMPLETE_PROFILE.getKey(), true);
            // The reset comes before initialize, so initialization runs again for this login.
            AppState.resetInitialized();
            AppState.initialize(activity);
            AppState.triggerPushMessage();
            // Both remaining arguments are null, so nothing here observes the daily-login
            // response.
            ApiCaller.callAsyncWithUICallback(ApiType.TYPE_GET_DAILY_LOGIN, null, null);
            InitRegistry.getGroup(GuideTrigger.CONNECTED_NETWORK).execute();
            activity.openActivity(CompleteProfileActivity.class);
            // Finishing removes the verify screen from the back stack once the profile screen is
            // opened.
            activity.finish();
        } else {
            String message = result.getErrorMsg();
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();

        }
    }
}
