package io.cynoto.ui.activity.loginregister;

import io.cynoto.R;
import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;

/**
 * Normal-API nickname check: a free nickname is saved, a taken one is reported.
 */
class NickCheckCallback implements ApiCallback<Boolean> {
    final CompleteProfileActivity activity;

    NickCheckCallback(CompleteProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<Boolean> result) {
        activity.waitDialogClose();
        if (result.isSuccess() && Boolean.TRUE.equals(result.getFirst())) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.modifyNick();
                }
            });
        } else if (result.isSuccess()) {
            activity.sendDefineMsg(activity.getResText(R.string.login_nick_taken));
        } else if (result.getErrorMsg() != null) {
            activity.sendDefineMsg(result.getErrorMsg());
        }
    }
}
