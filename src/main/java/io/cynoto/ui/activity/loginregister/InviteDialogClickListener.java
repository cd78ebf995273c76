package io.cynoto.ui.activity.loginregister;

import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.ui.activity.HomeActivity;

/**
 * "OK" on the inviter confirmation: the inviter's phone is sent and the user goes home.
 */
class InviteDialogClickListener implements DialogInterface.OnClickListener {
    final CompleteProfileActivity activity;

    InviteDialogClickListener(CompleteProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.needSendInviteInfo = false;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone", activity.inviter);
        ApiCaller.call(ApiType.TYPE_POST_INVITE, params);
        activity.openActivity(HomeActivity.class);
        activity.finish();
    }
}
