/*
 * Negative-button handler for the remove-photo confirmation dialog; it only dismisses the dialog,
 * so the attached photo stays.
 */
package io.cynoto.ui.activity.input;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final InputCommentView owner;

    DialogCancelListener(InputCommentView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
