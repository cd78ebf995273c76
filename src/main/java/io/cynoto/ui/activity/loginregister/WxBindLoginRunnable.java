/*
 * Applies the reply of a wx binding lookup for the login screen held by outer.activity. After the
 * wait dialog is closed, an unbound wx user is sent to BindPhoneActivity. A bound user is logged
 * in with the returned session id, the app state is re-initialized, and HomeActivity replaces the
 * login screen. A failed reply shows a toast.
 */
package io.cynoto.ui.activity.loginregister;

import android.content.Intent;
import android.widget.Toast;

import io.cynoto.api.ApiResult;
import io.cynoto.app.AppState;
import io.cynoto.bean.WxBind;
import io.cynoto.constant.GuideTrigger;
import io.cynoto.constant.PrefKey;
import io.cynoto.init.InitRegistry;
import io.cynoto.service.CynoToService;
import io.cynoto.ui.activity.BindPhoneActivity;
import io.cynoto.ui.activity.HomeActivity;
import io.cynoto.util.PrefsStore;

class WxBindLoginRunnable implements Runnable {
    final WxBindCallback outer;
    final ApiResult result;

    WxBindLoginRunnable(WxBindCallback outer, ApiResult result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public void run() {
        outer.activity.waitDialogClose();
        if (result.isSuccess()) {
            // ApiResult is raw here, so the first item is cast to WxBind; isBind values other than
            // 0 and 1 do nothing.
            WxBind wxBind = (WxBind) result.getFirst();
            int bind = wxBind.getIsBind();
            if (bind == 0) { // 微信用户没有绑定状态
                outer.activity.openActivity(BindPhoneActivity.class);
            } else if (bind == 1) { // 微信用户已经绑定状态
                String sid = wxBind.getSeid();
                AppState.setSessionId(sid);
                PrefsStore.putBooleanPref(PrefKey.IS_LOGIN.getKey(), true);
                // The phone stored for the session is whatever the login screen's account field
                // holds.
                PrefsStore.putStringPref(PrefKey.USER_PHONE.getKey(), outer.activity.etAccount.getText().toString());
                InitRegistry.getGroup(GuideTrigger.CONNECTED_NETWORK).execute();

                Intent intent = new Intent();
                intent.setClass(outer.activity, CynoToService.class);
                outer.activity.startService(intent);
                
                // The reset comes before initialize, and initialize comes before startService; the
                // login screen is finished only after HomeActivity is opened.
                AppState.resetInitialized();
                AppState.initialize(outer.activity.getApplicationContext());
                AppState.startService(outer.activity.getApplicationContext(), true);
                outer.activity.openActivity(HomeActivity.class);
                outer.activity.finish();
            }
        } else {
            Toast.makeText(outer.activity, "微信登录失败", Toast.LENGTH_LONG).show();
        }
    }
}
