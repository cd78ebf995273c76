package io.cynoto.ui.activity.loginregister;

class ThreeWaitCloseRunnable implements Runnable {
    final RegisterStepThreeActivity activity;

    ThreeWaitCloseRunnable(RegisterStepThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
