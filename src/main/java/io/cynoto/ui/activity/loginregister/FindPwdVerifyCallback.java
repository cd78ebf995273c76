package io.cynoto.ui.activity.loginregister;

import io.cynoto.R;
import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.bean.AutoAuth;

/**
 * Platform-API code check for a forgotten password: a right code gives the user id/token and the
 * SMS token that the password reset needs.
 */
class FindPwdVerifyCallback implements ApiCallback<AutoAuth> {
    final FindPwdActivity activity;

    FindPwdVerifyCallback(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<AutoAuth> result) {
        activity.waitDialogClose();
        if (result.getFirst() == null) {
            activity.sendDefineMsg(activity.getResText(R.string.network_fail));
        } else if ("0".equals(result.getFirst().getReturnCode())) {
            AutoAuth.AutoAuthData data = result.getFirst().getData();
            if (data != null) {
                activity.saveUserId(data.getUserId());
                activity.saveUserToken(data.getUserToken());
                activity.smsToken = data.getSmsToken();
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.startSetPwd();
                }
            });
        } else if (result.getFirst().getReturnMessage() != null) {
            activity.sendDefineMsg(result.getFirst().getReturnMessage());
        }
    }
}
