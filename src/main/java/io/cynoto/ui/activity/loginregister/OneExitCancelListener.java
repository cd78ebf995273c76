package io.cynoto.ui.activity.loginregister;

import android.content.DialogInterface;

/** "Cancel" in the give-up dialog: registration goes on. */
class OneExitCancelListener implements DialogInterface.OnClickListener {
    final RegisterStepOneActivity activity;

    OneExitCancelListener(RegisterStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
