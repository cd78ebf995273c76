package io.cynoto.ui.activity.loginregister;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.api.ApiType;
import io.cynoto.api.ApiCaller;
import io.cynoto.app.AppState;
import io.cynoto.bean.AutoAuth;
import io.cynoto.constant.GuideTrigger;
import io.cynoto.constant.PrefKey;
import io.cynoto.init.InitRegistry;
import io.cynoto.util.PrefsStore;

/**
 * Platform-API registration: a right code registers and logs the user in, then the profile is
 * completed (as LoginResultCallback does for the normal API).
 */
class VerifyRegisterSmsCallback implements ApiCallback<AutoAuth> {
    final VerifyPhoneActivity activity;

    VerifyRegisterSmsCallback(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final ApiResult<AutoAuth> result) {
        activity.waitDialogClose();
        if (result.getFirst() == null) {
            activity.sendDefineMsg(activity.getResText(io.cynoto.R.string.network_fail));
            return;
        }
        if (!"0".equals(result.getFirst().getReturnCode())) {
            if (result.getFirst().getReturnMessage() != null) {
                activity.sendDefineMsg(result.getFirst().getReturnMessage());
            }
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AutoAuth.AutoAuthData data = result.getFirst().getData();
                if (data != null) {
                    activity.saveUserId(data.getUserId());
                    activity.saveUserToken(data.getUserToken());
                    AppState.setSessionId(data.getUserToken());
                }
                PrefsStore.putStringPref(PrefKey.USER_PHONE.getKey(), activity.userName);
                PrefsStore.putStringPref(PrefKey.USER_PWD.getKey(), activity.password);
                PrefsStore.putBooleanPref(PrefKey.IS_LOGIN.getKey(), true);
                PrefsStore.putBooleanPref(PrefKey.NEED_COMPLETE_PROFILE.getKey(), true);
                AppState.resetInitialized();
                AppState.initialize(activity);
                ApiCaller.callAsyncWithUICallback(ApiType.TYPE_GET_DAILY_LOGIN, null, null);
                InitRegistry.getGroup(GuideTrigger.CONNECTED_NETWORK).execute();
                activity.openActivity(CompleteProfileActivity.class);
                activity.finish();
            }
        });
    }
}
