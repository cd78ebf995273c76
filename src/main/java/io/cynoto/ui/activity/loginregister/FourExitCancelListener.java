package io.cynoto.ui.activity.loginregister;

import android.content.DialogInterface;

/** "Cancel" in the give-up dialog: registration goes on. */
class FourExitCancelListener implements DialogInterface.OnClickListener {
    final RegisterStepFourActivity activity;

    FourExitCancelListener(RegisterStepFourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
