package io.cynoto.ui.activity.loginregister;

import java.util.TimerTask;

/**
 * Ticks once a second: a sent code (flag 1) starts 60 seconds of countdown.
 */
class CountdownTimerTask extends TimerTask {
    final FindPwdActivity activity;

    CountdownTimerTask(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.flag == 1) {
            activity.count = 0;
            activity.flag = 0;
        }
        if (activity.count >= 0 && activity.count < 60) {
            activity.handler.sendEmptyMessage(FindPwdActivity.FLAG_SHOW_LEFT_SECONDS);
        } else if (activity.count >= 60) {
            activity.handler.sendEmptyMessage(FindPwdActivity.FLAG_SHOW_SEND_TEXT);
        }
        activity.count++;
        if (activity.count > 10000) {
            activity.count = 100;
        }
    }
}
