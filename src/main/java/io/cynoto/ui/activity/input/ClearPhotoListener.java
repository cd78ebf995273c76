/*
 * Positive-button handler for the remove-photo dialog: it calls clearPhoto on the input screen,
 * then dismisses the dialog.
 */
package io.cynoto.ui.activity.input;

import android.content.DialogInterface;

class ClearPhotoListener implements DialogInterface.OnClickListener {
    final InputCommentView owner;

    ClearPhotoListener(InputCommentView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.clearPhoto();
        dialog.dismiss();
    }
}
