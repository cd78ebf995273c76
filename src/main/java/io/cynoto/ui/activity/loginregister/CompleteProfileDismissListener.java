/*
 * Dialog button listener that only dismisses the dialog. The stored CompleteProfileActivity
 * reference is not read in the click.
 */
package io.cynoto.ui.activity.loginregister;

import android.content.DialogInterface;

class CompleteProfileDismissListener implements DialogInterface.OnClickListener {
    final CompleteProfileActivity activity;

    CompleteProfileDismissListener(CompleteProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
