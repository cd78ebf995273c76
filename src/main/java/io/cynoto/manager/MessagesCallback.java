/*
 * Applies a refreshed message list to MessageManager. A null result keeps the current list; any
 * other result replaces it. A non-empty result also updates messageCount and, while an activity is
 * current, sends that activity message 107 and publishes the unread counts.
 */
package io.cynoto.manager;

import io.cynoto.app.AppState;
import io.cynoto.bean.Message;
import io.cynoto.data.source.LoadCallback;

import java.util.List;

class MessagesCallback implements LoadCallback<List<Message>> {

    final MessageManager owner;

    MessagesCallback(MessageManager owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure() {}

    @Override
    public void onSuccess(List<Message> data) {
        if (data == null) {
            return;
        }

        owner.messages = data;

        // An empty list still replaces the old one, but messageCount keeps its previous value and
        // nothing is sent.
        if (owner.messages != null && owner.messages.size() > 0) {
            owner.messageCount = owner.messages.size();
            if (AppState.getCurrentActivity() != null) {
                AppState.getCurrentActivity().sendMsg(107);
                owner.notifyUnreadCounts();
            }
        }

    }

}
