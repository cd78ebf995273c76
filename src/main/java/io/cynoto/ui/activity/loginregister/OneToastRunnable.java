package io.cynoto.ui.activity.loginregister;

import android.widget.Toast;

class OneToastRunnable implements Runnable {
    final RegisterStepOneActivity activity;
    final String msg;

    OneToastRunnable(RegisterStepOneActivity activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
