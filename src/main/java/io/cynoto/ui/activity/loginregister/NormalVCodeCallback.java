/*
 * Forwards the verification-code result unchanged to handlerNormalGetVCodeResult on the activity,
 * which owns all success and error handling.
 */
package io.cynoto.ui.activity.loginregister;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;

class NormalVCodeCallback implements ResultListener<Void> {
    final VerifyPhoneActivity activity;

    NormalVCodeCallback(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        activity.handlerNormalGetVCodeResult(result);
    }
}
