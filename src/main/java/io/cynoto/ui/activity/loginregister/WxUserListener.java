/*
 * Receives the outcome of fetching a wx user for LoginActivity. The two invalid-token callbacks
 * close the wait dialog and show a short text, posted to the UI thread through runOnUiThread. For
 * a fetched user, the union id and open id are passed, in that order, to checkWxBindPhone, and the
 * bitmap is not used.
 */
package io.cynoto.ui.activity.loginregister;

import android.graphics.Bitmap;

import io.cynoto.bean.WxUser;
import io.cynoto.ui.activity.OnSetWxUserListener;
import io.cynoto.util.LogUtils2;

class WxUserListener implements OnSetWxUserListener {
    final LoginActivity activity;

    WxUserListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccessTokenInvalid() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.waitDialogClose();
                activity.showToast("invalid refresh_token");
            }
        });
    }

    @Override
    public void onOpenIdInvalid() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.waitDialogClose();
                activity.showToast("invalid openid");
            }
        });
    }

    @Override
    public void onSetWxInfoCallback(WxUser wxUser, Bitmap bitmap) {
        LogUtils2.logError("wxUser.getUnionid() = " + wxUser.getUnionid());
        LogUtils2.logError("wxUser.getOpenId() = " + wxUser.getOpenId());
        // Unlike the error callbacks, this call is not posted to the UI thread.
        activity.checkWxBindPhone(wxUser.getUnionid(), wxUser.getOpenId());
    }
}
