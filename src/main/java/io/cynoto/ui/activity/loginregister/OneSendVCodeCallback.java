package io.cynoto.ui.activity.loginregister;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.bean.AutoAuth;

/**
 * Code sent: step two takes the number.
 */
class OneSendVCodeCallback implements ApiCallback<AutoAuth> {
    final RegisterStepOneActivity activity;
    final String phoneNumber;

    OneSendVCodeCallback(RegisterStepOneActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onResult(final ApiResult<AutoAuth> result) {
        activity.waitDialogClose();
        if (result.getFirst() != null && "0".equals(result.getFirst().getReturnCode())) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.startActivity(phoneNumber);
                }
            });
        } else {
            activity.showToast(result.getFirst() != null ? result.getFirst().getReturnMessage() : "网络连接失败");
        }
    }
}
