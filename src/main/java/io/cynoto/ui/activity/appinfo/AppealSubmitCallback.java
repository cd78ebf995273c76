/*
 * Handles the appeal upload result by showing a success toast or a generic error toast, then in
 * both cases dismissing the wait dialog and closing the appeal screen.
 */
package io.cynoto.ui.activity.appinfo;

import android.widget.Toast;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;

class AppealSubmitCallback implements ResultListener<String> {

    final TaskAppealActivity activity;

    AppealSubmitCallback(TaskAppealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        if (result.isSuccess()) {
            Toast.makeText(activity, "提交成功！", Toast.LENGTH_SHORT)
                    .show();
        } else {
            Toast.makeText(activity, "未知错误！", Toast.LENGTH_SHORT)
                    .show();
        }
        // mDialog was created by showWaitDialog just before the call was made.
        activity.mDialog.dismiss();
        activity.finish();
    }

}
