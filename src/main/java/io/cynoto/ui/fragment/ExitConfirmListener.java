package io.cynoto.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;

/** "Exit the game?" confirmed: the screen that holds the game page closes. */
class ExitConfirmListener implements DialogInterface.OnClickListener {

    final GameWebViewFragment fragment;
    final Activity activity;

    ExitConfirmListener(final GameWebViewFragment fragment, final Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
