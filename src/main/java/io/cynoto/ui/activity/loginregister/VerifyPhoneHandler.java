/*
 * Dispatches UI messages for VerifyPhoneActivity, fed by the countdown task and the request
 * callbacks. Codes 1 and 2 drive the resend button. Code 100 opens RegisterActivity to bind a new
 * phone. Code 101 confirms a phone change and returns to SettingActivity. Code 102 completes a
 * platform login by marking the session and starting app services.
 */
package io.cynoto.ui.activity.loginregister;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import io.cynoto.R;
import io.cynoto.app.AppState;
import io.cynoto.constant.GuideTrigger;
import io.cynoto.constant.PrefKey;
import io.cynoto.constant.VerifyType;
import io.cynoto.init.InitRegistry;
import io.cynoto.ui.activity.HomeActivity;
import io.cynoto.ui.activity.setting.SettingActivity;
import io.cynoto.util.PrefsStore;

class VerifyPhoneHandler extends Handler {
    final VerifyPhoneActivity activity;

    VerifyPhoneHandler(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // countdown tick: show remaining seconds and lock the button
        if (msg.what == 1) {
            // Remaining seconds are 60 minus count; for example, count 5 shows "55s". The button
            // stays unclickable until message 2 arrives.
            activity.btVerify.setText(60 - activity.count + "s");
            activity.btVerify.setClickable(false);
            activity.btVerify.setBackgroundResource(R.drawable.icon_verify_input);

        } else if (msg.what == 2) {
            // Message 2 restores the label, clickability and background so a new code can be
            // requested.
            activity.btVerify.setText(activity.getResText(R.string.get_verify_text));
            activity.btVerify.setClickable(true);
            activity.btVerify.setBackgroundResource(R.drawable.btn_shape_verify);

        } else if (msg.what == 100) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", VerifyType.BindNewPhone.getCode());
            // changePhoneNewTips carries a fixed marker string for the register screen.
            bundle.putString("changePhoneNewTips", "change_phone_new");
            bundle.putString("smsToken", activity.smsToken);
            activity.openActivity(RegisterActivity.class, bundle);

        } else if (msg.what == 101) {
            activity.showToast("修改手机号成功！");
            // The stored phone is updated to the new userName before leaving this screen.
            PrefsStore.putStringPref(PrefKey.USER_PHONE.getKey(), activity.userName);
            Intent intent = new Intent();
            intent.setClass(activity, SettingActivity.class);
            // CLEAR_TOP together with SINGLE_TOP reuses an existing SettingActivity and drops the
            // screens above it, instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);

        } else if (msg.what == 102) {
            PrefsStore.putBooleanPref(PrefKey.IS_LOGIN.getKey(), true);
            InitRegistry.getGroup(GuideTrigger.CONNECTED_NETWORK).execute();
            AppState.resetInitialized();
            AppState.initialize(activity.getApplicationContext());
            AppState.startService(activity.getApplicationContext(), true);
            // User info is saved after the services start. HomeActivity opens and this screen
            // finishes only when AppState.isEnabled() returns false.
            activity.doSaveUserInfo();
            if (!AppState.isEnabled()) {
                activity.openActivity(HomeActivity.class);
                activity.finish();
            }
        }
    }
}
