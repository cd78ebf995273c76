/*
 * Receives an ApiResult of WxPhoneBind on behalf of a CommonActivity; the onResult body shown
 * takes no action on it.
 */
package io.cynoto.ui.activity.base;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.bean.WxPhoneBind;

class WxPhoneBindCallback implements ResultListener<WxPhoneBind> {
    final CommonActivity activity;
    
    WxPhoneBindCallback(
            CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<WxPhoneBind> result) {
    }
}
