package io.cynoto.ui.activity.loginregister;

import android.content.DialogInterface;

/** "OK" in the give-up dialog: registration is left. */
class ThreeExitOkListener implements DialogInterface.OnClickListener {
    final RegisterStepThreeActivity activity;

    ThreeExitOkListener(RegisterStepThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
