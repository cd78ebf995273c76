package io.cynoto.ui.activity.loginregister;

import android.content.DialogInterface;

/** "Cancel" in the give-up dialog: registration goes on. */
class TwoExitCancelListener implements DialogInterface.OnClickListener {
    final RegisterStepTwoActivity activity;

    TwoExitCancelListener(RegisterStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
