/*
 * Timer task that ticks the 60-second resend countdown, sharing count and flag with
 * VerifyPhoneActivity. Each run posts message 1 while count is 0 to 59 and message 2 once it
 * reaches 60, then increments count.
 */
package io.cynoto.ui.activity.loginregister;

import android.os.Message;

import java.util.TimerTask;

class VCodeCountdownTask extends TimerTask {
    final VerifyPhoneActivity activity;

    VCodeCountdownTask(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // flag 1 restarts the countdown
        if (activity.flag == 1) {
            activity.count = 0;
            activity.flag = 0;
        }
        if (activity.count >= 0 && activity.count < 60) {
            Message message = new Message();
            message.what = 1;
            activity.handler.sendMessage(message);
        } else if (activity.count >= 60) {
            Message message = new Message();
            message.what = 2;
            activity.handler.sendMessage(message);
        }
        // Past 10000, count wraps to 100, which stays above 60. The task keeps posting message 2
        // while the int stays bounded.
        activity.count++;
        if (activity.count > 10000) {
            activity.count = 100;
        }
    }
}
