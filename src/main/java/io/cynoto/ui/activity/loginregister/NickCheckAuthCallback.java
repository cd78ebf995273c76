package io.cynoto.ui.activity.loginregister;

import io.cynoto.R;
import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.bean.AutoAuth;

/**
 * Platform-API nickname check: return code "0" saves the nickname, otherwise the platform's
 * message is shown.
 */
class NickCheckAuthCallback implements ResultListener<AutoAuth> {
    final CompleteProfileActivity activity;

    NickCheckAuthCallback(CompleteProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<AutoAuth> result) {
        activity.waitDialogClose();
        if (result.getFirst() == null) {
            activity.sendDefineMsg(activity.getResText(R.string.network_fail));
        } else if ("0".equals(result.getFirst().getReturnCode())) {
            activity.modifyNick();
        } else if (result.getFirst().getReturnMessage() != null) {
            activity.sendDefineMsg(result.getFirst().getReturnMessage());
        }
    }
}
