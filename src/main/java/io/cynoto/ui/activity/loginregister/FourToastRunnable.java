package io.cynoto.ui.activity.loginregister;

import android.widget.Toast;

class FourToastRunnable implements Runnable {
    final RegisterStepFourActivity activity;
    final String msg;

    FourToastRunnable(RegisterStepFourActivity activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
