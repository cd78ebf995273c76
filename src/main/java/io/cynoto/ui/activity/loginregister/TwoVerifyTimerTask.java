package io.cynoto.ui.activity.loginregister;

import android.os.Message;

import java.util.TimerTask;

/**
 * Counts step two's resend wait down once a second; at 0 the timer stops.
 */
class TwoVerifyTimerTask extends TimerTask {
    final RegisterStepTwoActivity activity;

    TwoVerifyTimerTask(RegisterStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.arg1 = activity.time;
        if (activity.mHandler != null) {
            activity.mHandler.sendMessage(message);
        }
        if (activity.time <= 0) {
            cancel();
        } else {
            activity.time--;
        }
    }
}
