/*
 * Reacts to login outcome messages for a CommonActivity by the value of arg1: 16 and 17 report
 * input-format errors, 13 a failed login and 15 a successful one. Each message first closes the
 * wait dialog and makes the login button clickable again. arg2 holds the login type, with 0 and 1
 * handled, and obj holds data whose kind depends on that type. PlatformLoginCallback posts type 1
 * messages. On success the session id and credentials are saved, and app state is reinitialised
 * except when the API type is 2 and the login type is 0.
 */
package io.cynoto.ui.activity.base;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import io.cynoto.R;
import io.cynoto.api.ApiResult;
import io.cynoto.app.AppState;
import io.cynoto.bean.AutoAuth;
import io.cynoto.constant.GuideTrigger;
import io.cynoto.constant.PrefKey;
import io.cynoto.init.InitRegistry;
import io.cynoto.ui.activity.HomeActivity;
import io.cynoto.ui.activity.loginregister.LoginActivity;
import io.cynoto.util.LogUtils2;
import io.cynoto.util.PrefsStore;
import io.cynoto.util.ValidationUtils;

class LoginMessageHandler extends Handler {
    final CommonActivity activity;
    LoginMessageHandler(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.waitDialogClose();
        activity.setLoginBtnClickable();
        // Code 16 checks the user name again and shows the phone-format toast only when that check
        // fails.
        if (msg.arg1 == 16) {
            if (!ValidationUtils.isValidPhone(activity.getUserName())) {
                Toast.makeText(activity, activity.getResText(R.string.login_phone_invalid),
                        Toast.LENGTH_LONG).show();
            }
        } else if (msg.arg1 == 17) {
            // Code 17 shows the password toast only when isByteLengthInRange rejects the password
            // for bounds 6 and 20.
            if (!ValidationUtils.isByteLengthInRange(activity.getPassword(), 6, 20)) {
                Toast.makeText(activity, activity.getResText(R.string.login_password_invalid),
                        Toast.LENGTH_LONG).show();
            }
        } else if (msg.arg1 == 13) {
            LogUtils2.logErrorFoos("login fail type = " + msg.arg2);
            int type = msg.arg2;
            // For API type 0, obj must be an ApiResult. A MacNotMatch status opens the activity's
            // dialog and stops; any other status with a non-empty server message shows that
            // message as a toast.
            if (AppState.getAppConfig().getApiType() == 0) {
                ApiResult result = (ApiResult) msg.obj;
                if (result.getStatus() == LoginActivity.LoginErrorType.MacNotMatch.getErrorType()) {
                    activity.showDialog();
                    return;
                } else if (!TextUtils.isEmpty(result.getErrorMsg())) {
                    Toast.makeText(activity, result.getErrorMsg(), Toast.LENGTH_LONG).show();
                }
            } else if (AppState.getAppConfig().getApiType() != 2
                    || 0 != type) {
                // For other API types obj is read as the message text. Nothing is shown when the
                // API type is 2 and the login type is 0.
                String text = (String) msg.obj;
                Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
            }

        } else if (msg.arg1 == 15) {
            LogUtils2.logErrorFoos("login success type = " + msg.arg2);
            int type = msg.arg2;
            // Type 0: obj is the session id string. The login flag is written only for API type 0,
            // and the entered phone and password are always stored.
            if (type == 0) {
                AppState.setSessionId((String) msg.obj);
                if (AppState.getAppConfig().getApiType() == 0) {
                    PrefsStore.putBooleanPref(PrefKey.IS_LOGIN.getKey(), true);
                }
                PrefsStore.putStringPref(PrefKey.USER_PHONE.getKey(), activity.getUserName());
                PrefsStore.putStringPref(PrefKey.USER_PWD.getKey(), activity.getPassword());
            }

            if (type == 1) {
                // Type 1: obj is the AutoAuthData from platform login. Its user token becomes the
                // session id, and the user id and token are saved before the abnormal-state check.
                AutoAuth.AutoAuthData data = (AutoAuth.AutoAuthData) msg.obj;
                LogUtils2.logErrorFoos("data = " + data);
                AppState.setSessionId(String.valueOf(data.getUserToken()));
                PrefsStore.putStringPref(PrefKey.USER_PHONE.getKey(), activity.getUserName());
                PrefsStore.putStringPref(PrefKey.USER_PWD.getKey(), activity.getPassword());
                activity.saveUserId(data.getUserId());
                activity.saveUserToken(data.getUserToken());
                // A state value of "1" opens the dialog and returns before the login flag is set
                // and before any reinitialisation.
                if ("1".equals(data.getStateAbnormal())) {
                    activity.showDialog();
                    return;
                }
                if(AppState.getAppConfig().getApiType() == 2){
                    // With API type 2, it also calls normalLogin with the activity's userName,
                    // passWord and vCode fields.
                    activity.normalLogin(activity.userName, activity.passWord, activity.vCode);
                }
                PrefsStore.putBooleanPref(PrefKey.IS_LOGIN.getKey(), true);
            }
            // Reinitialisation runs in this order: the connected-network init group, a reset and
            // fresh initialize of AppState, the service start, then consoleCenter.
            if (AppState.getAppConfig().getApiType() != 2
                    || 0 != type) {
                InitRegistry.getGroup(GuideTrigger.CONNECTED_NETWORK).execute();
                AppState.resetInitialized();
                AppState.initialize(activity.getApplicationContext());
                AppState.startService(activity.getApplicationContext(), true);

                activity.consoleCenter();

                // Opens HomeActivity and finishes this screen only when AppState.isEnabled returns
                // false.
                if (!AppState.isEnabled()) {
                    activity.openActivity(HomeActivity.class);
                    activity.finish();
                }
            }
        }
    }
}
