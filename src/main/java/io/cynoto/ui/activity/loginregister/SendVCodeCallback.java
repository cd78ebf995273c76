package io.cynoto.ui.activity.loginregister;

import java.util.HashMap;
import java.util.Map;

import io.cynoto.R;
import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiResult;
import io.cynoto.api.ApiType;
import io.cynoto.constant.VerifyType;

/**
 * Normal-API phone check for a forgotten password: a number that is not registered yet (success)
 * has no password to reset; a registered one gets a reset code and the countdown starts.
 */
class SendVCodeCallback implements ApiCallback<Void> {
    final FindPwdActivity activity;
    final String phone;

    SendVCodeCallback(FindPwdActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        if (result.isSuccess()) {
            activity.sendDefineMsg(activity.getResText(R.string.login_phone_not_registered));
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone", phone);
        params.put("type", VerifyType.ForgetPass.getCode());
        ApiCaller.callSync(ApiType.TYPE_GET_VCODE, params, new ApiCallback<Void>() {
            @Override
            public void onResult(ApiResult<Void> sent) {
                if (sent.isSuccess()) {
                    activity.flag = 1;
                    activity.sendDefineMsg(activity.getResText(R.string.send_verify_code_succ));
                } else if (sent.getErrorMsg() != null) {
                    activity.sendDefineMsg(sent.getErrorMsg());
                }
            }
        });
    }
}
