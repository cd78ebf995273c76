/*
 * Handles the change-phone request result. Success posts message 101 to the activity's handler,
 * which shows a toast and returns to settings. A failure shows the error text only when one is
 * present.
 */
package io.cynoto.ui.activity.loginregister;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;

class ChangePhoneCallback implements ResultListener<Void> {
    final VerifyPhoneActivity activity;

    ChangePhoneCallback(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        if (result.isSuccess()) activity.handler.sendEmptyMessage(101);
        else {
            if (result.getErrorMsg() != null) activity.sendDefineMsg(result.getErrorMsg());
        }
    }
}
