package io.cynoto.ui.activity.loginregister;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.bean.AutoAuth;

/**
 * Code check of step two: the new account's id and token are kept, and step three sets the
 * password with the SMS token.
 */
class TwoRegisterCallback implements ApiCallback<AutoAuth> {
    final RegisterStepTwoActivity activity;

    TwoRegisterCallback(RegisterStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final ApiResult<AutoAuth> result) {
        activity.waitDialogClose();
        if (result.getFirst() != null && "0".equals(result.getFirst().getReturnCode())
                && result.getFirst().getData() != null) {
            final AutoAuth.AutoAuthData data = result.getFirst().getData();
            activity.saveUserId(data.getUserId());
            activity.saveUserToken(data.getUserToken());
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.startActivity(activity.number, data.getSmsToken());
                }
            });
        } else {
            activity.showToast(result.getFirst() != null ? result.getFirst().getReturnMessage() : "网络连接失败");
        }
    }
}
