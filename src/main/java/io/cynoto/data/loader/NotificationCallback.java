/*
 * Handles a notification page for NotificationLoader by placing fetched notifications ahead of
 * those already held, caching at most fifty, and forwarding the merged list.
 */
package io.cynoto.data.loader;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.bean.Notification;
import io.cynoto.data.source.LoadCallback;

import java.util.List;

class NotificationCallback implements ApiCallback<Notification>{

    final NotificationLoader loader;

    final List notifications;

    final LoadCallback callback;

    NotificationCallback(NotificationLoader loader, List list, LoadCallback callback) {
        this.loader = loader;
        this.notifications = list;
        this.callback = callback;
    }

    @Override
    public void onResult(ApiResult<Notification> result) {
        if (result.isSuccess()) {
            List<Notification> ns = result.getObjList();

            // A null or empty page, like a failed reply, changes nothing and notifies nobody.
            if (null != ns && ns.size() > 0) {
                if (null != notifications && notifications.size() > 0) {
                    // New items lead, e.g. 20 fetched plus 40 held gives 60 entries.
                    ns.addAll(notifications);
                }
                // cache at most 50 entries
                if (ns.size() > 50) {
                    // With 60 entries, only the first 50 are cached, dropping the ten oldest held
                    // ones.
                    loader.strategy.put(ns.subList(0, 50));
                } else {
                    loader.strategy.put(ns);
                }

                if (null != callback) {
                    // The callback receives the full merged list, which may exceed the cached
                    // fifty.
                    callback.onSuccess(ns);
                }
            }
        }
    }
}
