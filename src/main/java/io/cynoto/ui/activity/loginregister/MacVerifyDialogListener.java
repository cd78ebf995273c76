package io.cynoto.ui.activity.loginregister;

import android.content.DialogInterface;
import android.content.Intent;

import io.cynoto.constant.VerifyType;

/**
 * "Get code" in the MAC-mismatch dialog: the phone is verified by SMS before the login is repeated.
 */
class MacVerifyDialogListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    MacVerifyDialogListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(activity, VerifyPhoneActivity.class);
        intent.putExtra(VerifyPhoneActivity.TYPE, VerifyType.MacVerify.getCode());
        intent.putExtra(VerifyPhoneActivity.PHONE_NUM, activity.getUserName());
        intent.putExtra(VerifyPhoneActivity.PASS_WORD, activity.getPassword());
        activity.startActivity(intent);
    }
}
