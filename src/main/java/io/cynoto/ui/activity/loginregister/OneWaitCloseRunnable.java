package io.cynoto.ui.activity.loginregister;

class OneWaitCloseRunnable implements Runnable {
    final RegisterStepOneActivity activity;

    OneWaitCloseRunnable(RegisterStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
