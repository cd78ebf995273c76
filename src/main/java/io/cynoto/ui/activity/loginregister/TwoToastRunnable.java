package io.cynoto.ui.activity.loginregister;

import android.widget.Toast;

class TwoToastRunnable implements Runnable {
    final RegisterStepTwoActivity activity;
    final String msg;

    TwoToastRunnable(RegisterStepTwoActivity activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
