package io.cynoto.ui.activity.loginregister;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.bean.AutoAuth;
import io.cynoto.constant.PrefKey;
import io.cynoto.util.PrefUtils;

/**
 * Password set: the account is kept for step four's login.
 */
class ThreePasswordCallback implements ResultListener<AutoAuth> {
    final RegisterStepThreeActivity activity;
    final String password;

    ThreePasswordCallback(RegisterStepThreeActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onResult(ApiResult<AutoAuth> result) {
        activity.waitDialogClose();
        if (result.getFirst() != null && "0".equals(result.getFirst().getReturnCode())) {
            PrefUtils.putString(PrefKey.USER_PHONE.getKey(), activity.mUserName);
            PrefUtils.putString(PrefKey.USER_PWD.getKey(), password);
            activity.startActivity(activity.mUserName, password);
        } else {
            activity.showToast(result.getFirst() != null ? result.getFirst().getReturnMessage() : "网络连接失败");
        }
    }
}
