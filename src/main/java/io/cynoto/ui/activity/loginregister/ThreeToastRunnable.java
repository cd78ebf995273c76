package io.cynoto.ui.activity.loginregister;

import android.widget.Toast;

class ThreeToastRunnable implements Runnable {
    final RegisterStepThreeActivity activity;
    final String msg;

    ThreeToastRunnable(RegisterStepThreeActivity activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
