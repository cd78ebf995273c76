package io.cynoto.ui.activity.loginregister;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.bean.AutoAuth;

/**
 * Phone check of step one: return code "0" (not registered yet) sends the code.
 */
class OneVerifyCallback implements ResultListener<AutoAuth> {
    final RegisterStepOneActivity activity;
    final String phoneNumber;

    OneVerifyCallback(RegisterStepOneActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onResult(ApiResult<AutoAuth> result) {
        if (result.getFirst() != null && "0".equals(result.getFirst().getReturnCode())) {
            activity.sendVCode(phoneNumber);
        } else {
            activity.waitDialogClose();
            activity.showToast(result.getFirst() != null ? result.getFirst().getReturnMessage() : "网络连接失败");
        }
    }
}
