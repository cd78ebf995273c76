/*
 * Turns a platform login reply into a Message and posts it to the activity's handler. arg1 is 15
 * for success or 13 for failure, and arg2 is always 1, marking the platform login type.
 */
package io.cynoto.ui.activity.base;

import android.os.Message;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.bean.AutoAuth;
import io.cynoto.util.LogUtils2;

class PlatformLoginCallback implements ApiCallback<AutoAuth> {
    final CommonActivity activity;
    PlatformLoginCallback(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<AutoAuth> result) {
        activity.waitDialogClose();
        LogUtils2.logErrorFoos("platform login result = " + result);
        // Success needs a non-null result whose first item has return code "0"; obj then carries
        // that item's data object.
        if (result != null && result.getFirst() != null
                && "0".equals(result.getFirst().getReturnCode())) {
            Message m = new Message();
            m.arg1 = 15;
            m.arg2 = 1;
            m.obj = result.getFirst().getData();
            activity.handler.sendMessage(m);
        } else {
            Message m = new Message();
            m.arg1 = 13;
            m.arg2 = 1;
            // When there is no first item, obj stays null and the receiver gets no message text.
            if (result != null && result.getFirst() != null) {
                m.obj = result.getFirst().getReturnMessage();
            }
            activity.handler.sendMessage(m);
        }
    }
}
