/*
 * Positive-button handler for AppVersionCallback's up-to-date dialog: it only dismisses the dialog
 * and holds the parent callback without using it.
 */
package io.cynoto.ui.activity.base;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final AppVersionCallback parent;
    
    DismissDialogListener(
            AppVersionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
