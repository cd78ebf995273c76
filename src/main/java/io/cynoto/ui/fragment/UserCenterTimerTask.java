/*
 * Runs on the Timer's background thread, so it only sends code 2101 to userHandler, which
 * refreshes the remaining time on its own thread.
 */
package io.cynoto.ui.fragment;

import java.util.TimerTask;

class UserCenterTimerTask extends TimerTask {

    final UserCenterFragment fragment;

    UserCenterTimerTask(final UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.userHandler.sendEmptyMessage(2101);
    }
}
