package io.cynoto.ui.activity.loginregister;

import android.content.DialogInterface;

/**
 * "No" in the re-bind dialog: the dialog and the screen close.
 */
class CloseActivityDialogListener implements DialogInterface.OnClickListener {
    final VerifyPhoneActivity activity;

    CloseActivityDialogListener(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
