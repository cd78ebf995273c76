/*
 * Retry-path twin of NormalVCodeCallback. It hands the result to the same
 * handlerNormalGetVCodeResult, so both paths behave identically.
 */
package io.cynoto.ui.activity.loginregister;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;

class NormalVCodeRetryCallback implements ResultListener<Void> {
    final VerifyPhoneActivity activity;

    NormalVCodeRetryCallback(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        activity.handlerNormalGetVCodeResult(result);
    }
}
