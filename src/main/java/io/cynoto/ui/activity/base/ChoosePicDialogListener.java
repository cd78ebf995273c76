/*
 * Counterpart to the camera button handler: it dismisses the given AlertDialog before calling
 * choosePicAction1 on the owning CommonActivity, so the dialog is gone before that action runs.
 */
package io.cynoto.ui.activity.base;

import android.app.AlertDialog;
import android.view.View;

class ChoosePicDialogListener implements View.OnClickListener{

    final CommonActivity activity;
    final AlertDialog dialog;
    
    ChoosePicDialogListener(
            CommonActivity activity,
            AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.choosePicAction1();
    }

}
