/*
 * Button handler for a chooser AlertDialog: it dismisses the dialog first, then asks the owning
 * CommonActivity to open the camera.
 */
package io.cynoto.ui.activity.base;

import android.app.AlertDialog;
import android.view.View;

class CameraDialogListener implements View.OnClickListener {

    final CommonActivity activity;
    final AlertDialog dialog;

    CameraDialogListener(
            CommonActivity activity,
            AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.openCamera();
    }

}
