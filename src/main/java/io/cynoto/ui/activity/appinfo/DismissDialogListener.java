/*
 * Dialog button listener that dismisses the clicked dialog and does nothing else; the dialog
 * passed in must not be null.
 */
package io.cynoto.ui.activity.appinfo;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final AppInfoActivity activity;

    DismissDialogListener(AppInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
