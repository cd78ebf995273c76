package io.cynoto.ui.activity.loginregister;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.bean.AutoAuth;

/**
 * A code sent again from step two.
 */
class TwoSendVCodeCallback implements ApiCallback<AutoAuth> {
    final RegisterStepTwoActivity activity;

    TwoSendVCodeCallback(RegisterStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<AutoAuth> result) {
        activity.waitDialogClose();
        if (result.getFirst() != null && "0".equals(result.getFirst().getReturnCode())) {
            activity.showToast("验证码已发送");
        } else {
            activity.showToast(result.getFirst() != null ? result.getFirst().getReturnMessage() : "网络连接失败");
        }
    }
}
