package io.cynoto.ui.activity.loginregister;

import io.cynoto.R;
import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.api.PlatformApi;
import io.cynoto.api.ResultListener;
import io.cynoto.bean.AutoAuth;
import io.cynoto.util.PrefsStore;

/**
 * Platform-API phone check for a forgotten password: return code "0" means not registered;
 * otherwise the platform sends the reset code and the countdown starts.
 */
class CanRegisterCallback implements ResultListener<AutoAuth> {
    final FindPwdActivity activity;
    final String phone;

    CanRegisterCallback(FindPwdActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onResult(ApiResult<AutoAuth> result) {
        if (result.getFirst() == null) {
            activity.sendDefineMsg(activity.getResText(R.string.network_fail));
            return;
        }
        if ("0".equals(result.getFirst().getReturnCode())) {
            activity.sendDefineMsg(activity.getResText(R.string.login_phone_not_registered));
            return;
        }
        PlatformApi.getInstance().requestResetPasswordSms(phone, PrefsStore.getStringPref("uuid"),
                new ApiCallback<AutoAuth>() {
                    @Override
                    public void onResult(ApiResult<AutoAuth> sent) {
                        if (sent.getFirst() == null) {
                            activity.sendDefineMsg(activity.getResText(R.string.network_fail));
                        } else if ("0".equals(sent.getFirst().getReturnCode())) {
                            activity.flag = 1;
                            if (sent.getFirst().getData() != null) {
                                activity.verifyToken = sent.getFirst().getData().getSmsToken();
                            }
                            activity.sendDefineMsg(activity.getResText(R.string.send_verify_code_succ));
                        } else if (sent.getFirst().getReturnMessage() != null) {
                            activity.sendDefineMsg(sent.getFirst().getReturnMessage());
                        }
                    }
                });
    }
}
