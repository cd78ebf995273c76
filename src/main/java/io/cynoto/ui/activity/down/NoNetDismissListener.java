/*
 * Button handler for DownActivity's no-network dialog: it dismisses the dialog when one is passed,
 * and otherwise does nothing.
 */
package io.cynoto.ui.activity.down;

import android.content.DialogInterface;

class NoNetDismissListener implements DialogInterface.OnClickListener {
    final DownActivity activity;
    
    NoNetDismissListener(
            DownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(dialog!=null)dialog.dismiss();
    }
}
