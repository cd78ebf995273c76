package io.cynoto.ui.activity.loginregister;

class FourWaitCloseRunnable implements Runnable {
    final RegisterStepFourActivity activity;

    FourWaitCloseRunnable(RegisterStepFourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
