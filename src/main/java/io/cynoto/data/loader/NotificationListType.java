/*
 * Carries the List<Notification> type so Gson can read the notification cache file.
 */
package io.cynoto.data.loader;

import com.google.gson.reflect.TypeToken;

import io.cynoto.bean.Notification;

import java.util.List;

class NotificationListType extends TypeToken<List<Notification>> {
}
