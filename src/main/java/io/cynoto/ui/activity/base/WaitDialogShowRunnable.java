/*
 * When run, creates a loading dialog with the given message and shows it. The dialog is stored in
 * the activity's loadingDialog field, which WaitDialogCloseRunnable reads. A failure to create or
 * show it is only logged.
 */
package io.cynoto.ui.activity.base;

import io.cynoto.util.LogUtils2;
import io.cynoto.ui.dialog.LoadingDialog;

class WaitDialogShowRunnable implements Runnable {
    final CommonActivity activity;
    final CharSequence message;

    WaitDialogShowRunnable(CommonActivity activity, CharSequence message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            activity.loadingDialog = LoadingDialog.create(activity, message);
            activity.loadingDialog.show();
        } catch (Exception e) {
            LogUtils2.logErrorFoos("CommonActivity waitDialogShow e = "
                    + e.toString());
        }
    }
}
