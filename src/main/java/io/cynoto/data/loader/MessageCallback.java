/*
 * Handles a message page for MessageLoader by putting freshly fetched messages ahead of the ones
 * already held, caching at most fifty, and forwarding the merged list.
 */
package io.cynoto.data.loader;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.bean.Message;
import io.cynoto.data.source.LoadCallback;

import java.util.List;

class MessageCallback implements ApiCallback<Message>{

    final MessageLoader loader;

    final List holds;

    final LoadCallback callback;

    MessageCallback(MessageLoader loader, List holds, LoadCallback callback) {
        this.loader = loader;
        this.holds = holds;
        this.callback = callback;
    }

    @Override
    public void onResult(ApiResult<Message> result) {
        if (result.isSuccess()) {
            List<Message> ms = result.getObjList();

            // A null or empty page leaves the cache untouched and skips the callback, just as a
            // failed reply does.
            if (null != ms && ms.size() > 0) {
                if (null != holds && holds.size() > 0) {
                    // Fetched items come first and held ones follow, e.g. 10 new plus 45 held
                    // gives 55 entries.
                    ms.addAll(holds);
                }
                // cache at most 50 entries
                if (ms.size() > 50) {
                    // With 55 entries, only indexes 0 to 49 are cached, so the oldest held entries
                    // drop out.
                    loader.strategy.put(ms.subList(0, 50));
                } else {
                    loader.strategy.put(ms);
                }

                if (null != callback) {
                    // The callback gets the whole merged list, which can be longer than the fifty
                    // entries cached.
                    callback.onSuccess(ms);
                }
            }
        }
    }
}
