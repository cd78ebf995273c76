/*
 * Dialog button listener whose only effect is to dismiss the clicked dialog, doing nothing when
 * the dialog is null.
 */
package io.cynoto.ui.activity.appinfo;

import android.content.DialogInterface;

class ConfirmDismissListener implements DialogInterface.OnClickListener {

    final AppInfoActivity activity;

    ConfirmDismissListener(AppInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
