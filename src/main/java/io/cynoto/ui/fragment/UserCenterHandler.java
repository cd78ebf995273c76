/*
 * Runs user center updates on the handler's thread by message code: 2101 refreshes the remaining
 * time, 2102 passes its payload to onTimerTick, and 2103 shows the stored new-message count.
 */
package io.cynoto.ui.fragment;

import android.os.Handler;
import android.os.Message;

import io.cynoto.manager.MessageService;

class UserCenterHandler extends Handler {

    final UserCenterFragment fragment;

    UserCenterHandler(final UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 2101:
            // The timer can fire before the account views exist, so the refresh waits until both
            // are set.
            if (fragment.accountCard != null && fragment.accountListView != null) {
                fragment.refreshRemainingTime();
            }
            break;
        case 2102:
            fragment.onTimerTick(msg.obj);
            break;
        case 2103:
            fragment.accountListView.refreshMessageCount(MessageService.getNewCount());
            break;
        }
    }
}
