package io.cynoto.ui.fragment;

import android.content.DialogInterface;

/** Closes the video page's "not signed in to the Wi-Fi" notice. */
class LoginPromptListener implements DialogInterface.OnClickListener {

    final VideoFragment fragment;

    LoginPromptListener(final VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
