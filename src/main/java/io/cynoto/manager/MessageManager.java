/*
 * Keeps the in-memory messages, notifications and unread count as a single enum instance. Creating
 * the instance starts a background load from the stored sources and, when logged in, calls
 * refresh2. refresh2 asks both sources to refresh and requests the unread count from the API, and
 * the callbacks write their results back into these package-private fields. The unread lists are
 * derived by filtering on the read value, and notifyUnreadCounts publishes their sizes as an
 * event.
 */
package io.cynoto.manager;

import android.text.TextUtils;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.app.AppState;
import io.cynoto.bean.Message;
import io.cynoto.bean.Notification;
import io.cynoto.message.ServiceCommand;
import io.cynoto.data.source.DataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum MessageManager {

    instance;

    List<Message> messages = new ArrayList<Message>();
    List<Notification> notifications = new ArrayList<Notification>();
    int messageCount = 0;
    int notificationCount = 0;
    int unreadCount = 0;
    /**
     * Session id recorded by refresh2, compared with the current one to notice a change of
     * session.
     */
    private String lastUserId;

    private MessageManager() {
        // The stored lists load on a separate thread, so construction does not wait for them.
        new Thread(new LoadMessagesRunnable(this)).start();

        if (AppState.isLoggedIn()) {
            refresh2();
        }
    }

    public void refresh2() {
        // Clears only when an earlier id is known and the current session id differs and is not
        // empty. For example, moving from session A to session B empties both lists before new
        // data arrives, and the new id is recorded.
        if (!TextUtils.isEmpty(lastUserId) && !TextUtils.isEmpty(AppState.getSessionId())
                && !AppState.getSessionId().equals(lastUserId)) {
            messages.clear();
            notifications.clear();
            lastUserId = AppState.getSessionId();
        }
        // On the first refresh nothing is cleared; the current session id is just recorded.
        if (TextUtils.isEmpty(lastUserId)) {
            lastUserId = AppState.getSessionId();
        }

        DataManager.getMessagesSource().refresh(new MessagesCallback(this));
        DataManager.getNotificationsSource().refresh(new NotificationsCallback(this));

        // This reads the count left by an earlier request, because the API call below updates
        // unreadCount only when its response arrives.
        if (getUnreadCount() > 0 && AppState.getCurrentActivity() != null) {
            AppState.getCurrentActivity().sendMsg(107);
        }

        // UnreadCountCallback parses the response and stores the count in unreadCount.
        ApiCaller.callAsync(ApiType.TYPE_GET_NEW_MESSAGE_COUNT, null, new UnreadCountCallback(this));
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public List<Message> getMessages() {
        return this.messages;
    }

    public List<Notification> getNotifications() {
        return this.notifications;
    }

    public List<Message> getUnreadMessages() {
        List<Message> list = new ArrayList<Message>();
        if (this.messages != null && this.messages.size() > 0) {
            for (Message message : messages) {
                // Only items whose read value is "2" are collected; null or empty values are
                // skipped.
                if (!TextUtils.isEmpty(message.getRead()) && message.getRead().equals("2")) {
                    list.add(message);
                }
            }
        }
        return list;
    }

    public List<Notification> getUnreadNotifications() {
        List<Notification> list = new ArrayList<Notification>();
        if (this.notifications != null && this.notifications.size() > 0) {
            for (Notification n : notifications) {
                if (!TextUtils.isEmpty(n.getRead()) && n.getRead().equals("2")) {
                    list.add(n);
                }
            }
        }

        return list;
    }

    /**
     * Sizes are recomputed from the current lists at each call and sent as msgCount and ntfCount.
     */
    public void notifyUnreadCounts() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("msgCount", getUnreadMessages().size());
        params.put("ntfCount", getUnreadNotifications().size());
        AppState.fireEvent(ServiceCommand.UPDATE_UNREAD_MSG_COUNT, params);
    }
}
