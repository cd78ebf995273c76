/*
 * Yet another retry variant. It delegates the AutoAuth response to handlePlatformGetVCodeResult
 * without inspecting it, which keeps its outcome identical to its siblings.
 */
package io.cynoto.ui.activity.loginregister;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.bean.AutoAuth;

class PlatformVCodeRetryCallbackC implements ApiCallback<AutoAuth> {
    final VerifyPhoneActivity activity;

    PlatformVCodeRetryCallbackC(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<AutoAuth> result) {
        activity.handlePlatformGetVCodeResult(result);
    }
}
