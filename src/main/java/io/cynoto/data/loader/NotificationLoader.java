/*
 * Keeps notifications in a file cache and fetches newer ones incrementally: refresh requests up to
 * 50 starting from the id of the first cached entry and passes the cached list to
 * NotificationCallback for merging.
 */
package io.cynoto.data.loader;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.bean.Notification;
import io.cynoto.data.cache.FileCache;
import io.cynoto.data.source.LoadCallback;
import io.cynoto.direction.Direction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationLoader extends BaseLoader<List<Notification>> {

    public NotificationLoader() {
        super(new FileCache<>("notification", new NotificationListType().getType()));
    }

    @Override
    public void refresh(LoadCallback<List<Notification>> callback) {
        List<Notification> models = getData();
        int orientation = Direction.UP.getCode();
        int startId = 0;
        if (null != models && models.size() > 0) {
            // The first entry is the newest because fetched items are prepended; with nothing
            // cached the request starts at id 0.
            startId = models.get(0).getId();
        }
        Map<String, Object> params = new HashMap<>(3);
        params.put("start_id", startId);
        params.put("orientation", orientation);
        // page size of one request
        params.put("size", 50);

        ApiCaller.callAsync(ApiType.TYPE_GET_NOTIFICATION, params, new NotificationCallback(this, models, callback));
    }
}
