package io.cynoto.ui.activity.down;

import android.content.DialogInterface;

/**
 * The delete dialog's cancel button: closes the dialog and keeps the task.
 */
class DismissClickListener implements DialogInterface.OnClickListener {
    final CancelClickListener owner;

    DismissClickListener(CancelClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
