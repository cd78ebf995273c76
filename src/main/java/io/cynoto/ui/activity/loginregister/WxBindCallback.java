package io.cynoto.ui.activity.loginregister;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.bean.WxBind;

/**
 * Result of the WeChat bind check; applied on the UI thread by WxBindLoginRunnable.
 */
class WxBindCallback implements ApiCallback<WxBind> {
    final LoginActivity activity;

    WxBindCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<WxBind> result) {
        activity.runOnUiThread(new WxBindLoginRunnable(this, result));
    }
}
