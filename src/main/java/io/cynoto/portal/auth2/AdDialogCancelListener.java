/*
 * Handles the negative button of the ad dialog; a click only dismisses the dialog.
 */
package io.cynoto.portal.auth2;

import android.content.DialogInterface;

class AdDialogCancelListener implements DialogInterface.OnClickListener {
    final NetAdCallback owner;

    AdDialogCancelListener(NetAdCallback netAdCallback) {
        owner = netAdCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
