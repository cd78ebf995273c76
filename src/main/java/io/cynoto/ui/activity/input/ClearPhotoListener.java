package io.cynoto.ui.activity.input;

import android.content.DialogInterface;
import android.view.View;

import io.cynoto.R;

class ClearPhotoListener implements DialogInterface.OnClickListener {
    final InputCommentView owner;

    ClearPhotoListener(InputCommentView owner) {
        this.owner = owner;
    }

    /**
     * Restores the placeholder and disables the preview. Clearing photoPath makes submit post
     * without an upload.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.contentImage.setImageResource(R.drawable.logo_gray);
        owner.contentImage.setClickable(false);
        owner.contentImage.setEnabled(false);
        owner.delImage.setVisibility(View.GONE);
        owner.photoPath = null;
        owner.uri = null;
        dialog.dismiss();
    }
}
