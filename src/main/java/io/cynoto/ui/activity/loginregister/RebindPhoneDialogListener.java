package io.cynoto.ui.activity.loginregister;

import android.content.DialogInterface;

/**
 * "Yes" in the re-bind dialog: the phone is bound to this WeChat account instead of the old one.
 */
class RebindPhoneDialogListener implements DialogInterface.OnClickListener {
    final VerifyPhoneActivity activity;

    RebindPhoneDialogListener(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.setReBindPhone();
    }
}
