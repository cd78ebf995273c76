/*
 * Handles the send-code result. Success posts message 100, which opens RegisterActivity in
 * bind-new-phone mode with the activity's current smsToken. A failure shows the error text when it
 * is present.
 */
package io.cynoto.ui.activity.loginregister;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;

class VCodeSentCallback implements ResultListener<Void> {
    final VerifyPhoneActivity activity;

    VCodeSentCallback(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        if (result.isSuccess()) {
            activity.handler.sendEmptyMessage(100);
        } else {

            if (result.getErrorMsg() != null) activity.sendDefineMsg(result.getErrorMsg());
        }
    }
}
