package io.cynoto.ui.fragment;

import android.content.DialogInterface;

/** "Exit the game?" declined: the game page stays. */
class CancelListener implements DialogInterface.OnClickListener {

    final GameWebViewFragment fragment;

    CancelListener(final GameWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
