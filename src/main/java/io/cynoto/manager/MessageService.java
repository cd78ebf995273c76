/*
 * Static helpers for server-side messages: paging requests based on messages already saved through
 * the router DAO, read confirmation, and new-count bookkeeping. All callers share the static
 * fields, so each request method clears the query map and refills it, and MessageListCallback
 * writes messageCount back after each page. A page of results flows from loadMessages through
 * MessageListCallback, which saves it and reports the count to the caller's LoadCallback.
 */
package io.cynoto.manager;

import android.util.Log;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.app.AppState;
import io.cynoto.bean.Message;
import io.cynoto.constant.PrefKey;
import io.cynoto.direction.Direction;
import io.cynoto.data.source.LoadCallback;
import io.cynoto.dao.DaoManager;
import io.cynoto.util.PrefsStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageService {

    private static List<Message> messages;
    /**
     * One map is shared by loadMessages and markMessagesRead. Each clears it first, so a call
     * sends only its own parameters.
     */
    private static Map<String, Object> queryParams = new HashMap<String, Object>();
    static int messageCount = 0;
    private static int startId = 0;
    private static int newCount;

    public static List<Message> getDbMessages() {
        Log.e("MsgManager", "getMessage, getDbMessages, messageDao: " + DaoManager.getRouterDao());
        // loadMessages takes the first and last entries of this result as the paging bounds.
        return DaoManager.getRouterDao().findByType(null);
    }

    public static void setNewCount(int newCount) {
        MessageService.newCount = newCount;
    }

    public static void requestNewCount(LoadCallback<Integer> callback) {
        ApiCaller.callAsync(ApiType.TYPE_GET_NEW_MESSAGE_COUNT, null, new UnreadCountQueryCallback(callback));
    }

    /**
     * Pages from the stored messages. UP starts from the first stored id (or the newest deleted
     * one, when newer), other directions from the last, and an empty store starts at 0. Requests
     * 50 at a time.
     */
    public static void loadMessages(LoadCallback<Integer> callback, Direction direction) {
        // Reset at each call so that an empty store sends 0 rather than an id from an earlier
        // page.
        startId = 0;
        messages = getDbMessages();
        Log.e("MsgManager", "getMessage, messages.size: " + messages.size());

        queryParams.clear();
        // With stored ids in the order 40, 30, 11, UP sends start_id 40, or 45 if 45 is the saved
        // deleted id. Other directions send 11.
        if (direction == Direction.UP) {
            if (messages != null && messages.size() > 0) {
                startId = messages.get(0).getId();
            }
            // a deleted message stays deleted: paging goes on after the newest one deleted too
            startId = Math.max(startId, PrefsStore.getIntPref(PrefKey.MESSAGE_DELETED_ID.getKey()));
        } else {
            if (messages != null && messages.size() > 0) {
                startId = messages.get(messages.size() - 1).getId();
            }
        }
        Log.e("MsgManager", "getMessage, startId: " + startId);
        queryParams.put("start_id", startId);
        Log.e("fff", "startId = " + startId);
        queryParams.put("orientation", direction.getCode());
        // Each request asks for up to 50 messages; MessageListCallback reports how many actually
        // came back.
        queryParams.put("size", 50);

        ApiCaller.callAsync(ApiType.TYPE_GET_RECEIVE_MESSAGE, queryParams,
                new MessageListCallback(callback));
    }

    /**
     * The ids go out as one parenthesized, comma-separated string, so [3, 7, 9] becomes "(3,7,9)".
     */
    public static void markMessagesRead(List<Integer> ids) {
        Log.e("fff", "listIds = " + joinIds(ids));

        queryParams.clear();
        queryParams.put("id_list", joinIds(ids));
        ApiCaller.call(ApiType.TYPE_GET_MESSAGE_READ_CONFIRM, queryParams);
    }

    public static void onNewMessagePush(Map params) {
        if (AppState.getCurrentActivity() != null) {
            // The pushed count is stored only while an activity is current. Otherwise newCount
            // keeps its old value.
            newCount = (Integer) params.get("newCount");
            AppState.getCurrentActivity().sendMsg(107);
        }
    }

    public static int getNewCount() {
        return newCount;
    }

    /**
     * A null or empty list yields "()". No separator follows the last id.
     */
    private static String joinIds(List<Integer> ids) {
        StringBuilder builder = new StringBuilder();
        builder.append("(");
        if (ids != null) {
            for (int i = 0; i < ids.size(); i++) {
                builder.append(ids.get(i));
                if (i != ids.size() - 1) {
                    builder.append(",");
                }
            }
        }
        builder.append(")");
        return builder.toString();
    }
}
