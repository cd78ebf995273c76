package io.cynoto.ui.activity.loginregister;

import android.content.DialogInterface;

/** "Cancel" in the give-up dialog: registration goes on. */
class ThreeExitCancelListener implements DialogInterface.OnClickListener {
    final RegisterStepThreeActivity activity;

    ThreeExitCancelListener(RegisterStepThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
