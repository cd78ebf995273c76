/*
 * Dialog button listener that just dismisses the dialog. The RegisterCanCheckCallback owner is
 * stored but not used in the click.
 */
package io.cynoto.ui.activity.loginregister;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final RegisterCanCheckCallback owner;

    DialogDismissListener(RegisterCanCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
