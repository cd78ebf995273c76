package io.cynoto.ui.activity.loginregister;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;

/**
 * A nickname proposed by the server fills the nickname field.
 */
class WxNicknameCallback implements ApiCallback<String> {
    final CompleteProfileActivity activity;

    WxNicknameCallback(CompleteProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final ApiResult<String> result) {
        activity.waitDialogClose();
        if (result.isSuccess() && result.getFirst() != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.etNickName.setText(result.getFirst());
                    activity.etNickName.setSelection(activity.etNickName.getText().length());
                }
            });
        }
    }
}
