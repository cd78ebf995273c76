/*
 * Turns a login result into a Message for the activity's handler after closing the wait dialog.
 * Success posts arg1 15 with the first result item as obj, and failure posts arg1 13 with the
 * whole ApiResult as obj. arg2 is 0 in both cases.
 */
package io.cynoto.ui.activity.base;

import android.os.Message;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.util.LogUtils2;

class LoginResultCallback implements ResultListener<Void> {
    final CommonActivity activity;
    
    LoginResultCallback(
            CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        activity.waitDialogClose();
        LogUtils2.logErrorFoos("normal login result === "+result);
        if (result.isSuccess()) {
            Message message = new Message();
            message.arg1 = 15;
            message.arg2 = 0;
            message.obj = result.getFirst();
            activity.handler.sendMessage(message);
        } else {
            Message message = new Message();
            message.arg1 = 13;
            message.arg2 = 0;
            message.obj = result;
            activity.handler.sendMessage(message);
        }
    }
}
