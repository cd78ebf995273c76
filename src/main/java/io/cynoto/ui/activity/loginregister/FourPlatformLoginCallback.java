package io.cynoto.ui.activity.loginregister;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.bean.AutoAuth;
import io.cynoto.constant.PrefKey;
import io.cynoto.util.PrefUtils;

/**
 * Platform login of the new account, then the app server's login.
 */
class FourPlatformLoginCallback implements ApiCallback<AutoAuth> {
    final RegisterStepFourActivity activity;
    final String userName;
    final String password;

    FourPlatformLoginCallback(RegisterStepFourActivity activity, String userName, String password) {
        this.activity = activity;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public void onResult(ApiResult<AutoAuth> result) {
        if (result.getFirst() != null && "0".equals(result.getFirst().getReturnCode())) {
            AutoAuth.AutoAuthData data = result.getFirst().getData();
            if (data != null) {
                PrefUtils.putString(PrefKey.USER_ID.getKey(), data.getUserId());
                PrefUtils.putString(PrefKey.USER_TOKEN.getKey(), data.getUserToken());
            }
            activity.normalLogin(userName, password, null);
        } else {
            activity.waitDialogClose();
            activity.showToast(result.getFirst() != null ? result.getFirst().getReturnMessage() : "网络连接失败");
        }
    }
}
