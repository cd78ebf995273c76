/*
 * Processes the platform bind response. A null payload is reported as a network failure. Return
 * code "0" posts message 101 (phone change confirmed) and saves the returned user token. Any other
 * code shows the server message when one exists.
 */
package io.cynoto.ui.activity.loginregister;

import io.cynoto.R;
import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.bean.AutoAuth;

class PlatformBindCallback implements ApiCallback<AutoAuth> {
    final VerifyPhoneActivity activity;

    PlatformBindCallback(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<AutoAuth> result) {
        if (result.getFirst() == null) {
            activity.sendDefineMsg(activity.getResText(R.string.network_fail));
        } else if ("0".equals(result.getFirst().getReturnCode())) {
            activity.handler.sendEmptyMessage(101);
            activity.saveUserToken(result.getFirst().getData().getUserToken());
        } else {
            if (result.getFirst().getReturnMessage() != null)
                activity.sendDefineMsg(result.getFirst().getReturnMessage());
        }
    }
}
