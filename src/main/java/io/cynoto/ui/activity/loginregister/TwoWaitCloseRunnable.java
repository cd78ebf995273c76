package io.cynoto.ui.activity.loginregister;

class TwoWaitCloseRunnable implements Runnable {
    final RegisterStepTwoActivity activity;

    TwoWaitCloseRunnable(RegisterStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
