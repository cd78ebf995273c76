/*
 * Fills MessageManager's message and notification lists from the stored data sources. It runs on a
 * separate thread started by the manager's constructor, and a null result becomes an empty list.
 */
package io.cynoto.manager;

import io.cynoto.bean.Message;
import io.cynoto.bean.Notification;
import io.cynoto.data.source.DataManager;

import java.util.ArrayList;

class LoadMessagesRunnable implements Runnable {

    final MessageManager owner;

    LoadMessagesRunnable(MessageManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The list objects are replaced outright rather than added to.
        owner.messages = DataManager.getMessagesSource().getData();
        if (owner.messages == null) {
            owner.messages = new ArrayList<Message>();
        }
        owner.notifications = DataManager.getNotificationsSource().getData();
        if (owner.notifications == null) {
            owner.notifications = new ArrayList<Notification>();
        }
    }

}
