/*
 * When run, dismisses and cancels the activity's loading dialog if one is showing. Any exception
 * is logged rather than thrown, and the dialog reference is kept.
 */
package io.cynoto.ui.activity.base;

import io.cynoto.util.LogUtils2;

class WaitDialogCloseRunnable implements Runnable {
    final CommonActivity activity;
    WaitDialogCloseRunnable(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
                activity.loadingDialog.cancel();
            }
        } catch (Exception e) {
            LogUtils2.logErrorFoos("CommonActivity waitDialogClose e = "
                    + e.toString());
        }
    }
}
