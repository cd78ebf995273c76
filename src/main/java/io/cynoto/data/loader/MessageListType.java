/*
 * Carries the List<Message> type so Gson can read the message cache file.
 */
package io.cynoto.data.loader;

import com.google.gson.reflect.TypeToken;

import io.cynoto.bean.Message;

import java.util.List;

class MessageListType extends TypeToken<List<Message>> {
}
