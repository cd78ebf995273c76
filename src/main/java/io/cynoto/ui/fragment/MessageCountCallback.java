/*
 * Receives the unread message count from a load; load failures are ignored.
 */
package io.cynoto.ui.fragment;

import io.cynoto.app.AppState;
import io.cynoto.data.source.LoadCallback;
import io.cynoto.manager.MessageService;

class MessageCountCallback implements LoadCallback<Integer> {

    final UserCenterFragment fragment;

    MessageCountCallback(final UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(Integer messageCount) {
        // Only a positive count does anything, so a count of zero leaves the stored count, the
        // activity and the badge as they were.
        if (messageCount > 0) {
            MessageService.setNewCount(messageCount);
            if (AppState.getCurrentActivity() != null) {
                AppState.getCurrentActivity().sendMsg(107);
            }
            // The badge update is posted to userHandler so it runs on that handler's looper
            // thread.
            fragment.userHandler.post(new MessageCountRunnable(this, messageCount));
        }

    }
}
