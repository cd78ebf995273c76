/*
 * Keeps messages in a file cache and fetches newer ones incrementally: refresh reads the cached
 * list, asks for up to 50 messages starting from its first entry's id, and gives MessageCallback
 * the cached list to merge with the reply.
 */
package io.cynoto.data.loader;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.bean.Message;
import io.cynoto.data.cache.FileCache;
import io.cynoto.data.source.LoadCallback;
import io.cynoto.direction.Direction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageLoader extends BaseLoader{

    public MessageLoader() {
        super(new FileCache<>("message", new MessageListType().getType()));
    }

    public void refreshMessages(List<Message> messages) {
        super.refresh(messages);
    }

    @Override
    public void refresh(LoadCallback callback) {
        List<Message> models = (List<Message>) getData();
        int orientation = Direction.UP.getCode();
        int startId = 0;
        if (null != models && models.size() > 0) {
            // The first entry is the newest, since MessageCallback puts fetched messages in front;
            // an empty cache starts from id 0.
            startId = models.get(0).getId();
        }
        Map<String, Object> params = new HashMap<>(3);
        params.put("start_id", startId);
        params.put("orientation", orientation);
        // page size of one request
        params.put("size", 50);

        ApiCaller.callAsync(ApiType.TYPE_GET_MESSAGE, params, new MessageCallback(this, models, callback));
    }

    @Override
    public void refresh(Object o) {
        refreshMessages((List<Message>) o);
    }
}
