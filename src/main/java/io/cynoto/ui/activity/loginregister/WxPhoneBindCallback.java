/*
 * Forwards the Wx phone-bind result to WxPhoneBindRunnable through runOnUiThread, so the dialog,
 * preference and navigation work happens on the UI thread.
 */
package io.cynoto.ui.activity.loginregister;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.bean.WxPhoneBind;

class WxPhoneBindCallback implements ResultListener<WxPhoneBind> {
    final VerifyPhoneActivity activity;

    WxPhoneBindCallback(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<WxPhoneBind> result) {
        activity.runOnUiThread(new WxPhoneBindRunnable(this, result));
    }
}
