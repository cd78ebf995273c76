/*
 * On a successful bind check, proceeds to setWxPhoneBind. On failure it sets count to 100, so the
 * next countdown tick posts message 2 and re-enables the code button, then it shows any error
 * text.
 */
package io.cynoto.ui.activity.loginregister;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;

class WxBindCheckCallback implements ResultListener<Void> {
    final VerifyPhoneActivity activity;

    WxBindCheckCallback(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        if (result.isSuccess()) {
            activity.setWxPhoneBind();
        } else {
            activity.count = 100;
            if (result.getErrorMsg() != null)
                activity.sendDefineMsg(result.getErrorMsg());
        }
    }
}
