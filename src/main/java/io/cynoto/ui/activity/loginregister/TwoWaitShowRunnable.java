package io.cynoto.ui.activity.loginregister;

import android.content.Context;

import io.cynoto.ui.dialog.LoadingDialog;

/** Shows the step's wait dialog (one at a time). */
class TwoWaitShowRunnable implements Runnable {
    final RegisterStepTwoActivity activity;
    final Context context;

    TwoWaitShowRunnable(RegisterStepTwoActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        if (activity.loadingDialog == null) {
            activity.loadingDialog = new LoadingDialog(context);
        }
        activity.loadingDialog.show();
    }
}
