/*
 * Completes the Wx phone-bind step on the UI thread after closing the wait dialog. A phone that is
 * both registered and already bound opens the rebind dialog. Otherwise the returned password,
 * session id and login flags are stored and app state is rebuilt. Daily login and the network
 * guide then run, and CompleteProfileActivity opens with the isFromWxBind flag before this screen
 * finishes. Failures toast the error.
 */
package io.cynoto.ui.activity.loginregister;

import android.content.Intent;
import android.widget.Toast;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiResult;
import io.cynoto.api.ApiType;
import io.cynoto.app.AppState;
import io.cynoto.bean.WxPhoneBind;
import io.cynoto.constant.GuideTrigger;
import io.cynoto.constant.PrefKey;
import io.cynoto.init.InitRegistry;
import io.cynoto.util.PrefsStore;

class WxPhoneBindRunnable implements Runnable {
    final WxPhoneBindCallback callback;
    final ApiResult result;

    WxPhoneBindRunnable(WxPhoneBindCallback callback, ApiResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.activity.waitDialogClose();
        if (result.isSuccess()) {
            WxPhoneBind bind = (WxPhoneBind) result.getFirst();
            // phone already registered and bound to another WeChat account
            if (bind.getIsBindWx() == 1 && bind.getRegistered() == 1) {
                callback.activity.showReBindDialog();
            } else {
                PrefsStore.putStringPref(PrefKey.USER_PHONE.getKey(), callback.activity.userName);
                PrefsStore.putBooleanPref(PrefKey.IS_LOGIN.getKey(), true);
                // The stored password comes from the bind payload, not from anything the user
                // typed here.
                PrefsStore.putStringPref(PrefKey.USER_PWD.getKey(), bind.getPwd());
                PrefsStore.putBooleanPref(PrefKey.NEED_COMPLETE_PROFILE.getKey(), true);
                // The session id is set before the reset and initialize calls, so initialization
                // can see the new seid.
                AppState.setSessionId(bind.getSeid());
                AppState.resetInitialized();
                AppState.initialize(callback.activity);
                AppState.triggerPushMessage();
                ApiCaller.callAsyncWithUICallback(ApiType.TYPE_GET_DAILY_LOGIN, null, null);
                InitRegistry.getGroup(GuideTrigger.CONNECTED_NETWORK).execute();
                Intent intent = new Intent(callback.activity, CompleteProfileActivity.class);
                intent.putExtra("isFromWxBind", callback.activity.isFromWxBind);
                callback.activity.startActivity(intent);
                callback.activity.finish();
            }
        } else {
            String message = result.getErrorMsg();
            Toast.makeText(callback.activity, message, Toast.LENGTH_LONG).show();
        }
    }
}
