/*
 * Applies a refreshed notification list to MessageManager. A null result keeps the current list;
 * any other result replaces it. A non-empty result also updates notificationCount and, while an
 * activity is current, sends that activity message 107 and publishes the unread counts.
 */
package io.cynoto.manager;

import io.cynoto.app.AppState;
import io.cynoto.bean.Notification;
import io.cynoto.data.source.LoadCallback;

import java.util.List;

class NotificationsCallback implements LoadCallback<List<Notification>> {

    final MessageManager owner;

    NotificationsCallback(MessageManager owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure() {}

    @Override
    public void onSuccess(List<Notification> data) {
        if (data == null) {
            return;
        }

        owner.notifications = data;

        // An empty list still replaces the old one, but notificationCount keeps its previous value
        // and nothing is sent.
        if (owner.notifications != null && owner.notifications.size() > 0) {
            owner.notificationCount = owner.notifications.size();
            if (AppState.getCurrentActivity() != null) {
                AppState.getCurrentActivity().sendMsg(107);
                owner.notifyUnreadCounts();
            }
        }
    }

}
