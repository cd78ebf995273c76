/*
 * Keeps the platform user's auth data in preferences under the PLATFORM_USER key; refresh queries
 * the platform API with the stored user id and token, and applyUserData sets known data directly.
 */
package io.cynoto.data.loader;

import android.text.TextUtils;

import io.cynoto.api.PlatformApi;
import io.cynoto.app.AppState;
import io.cynoto.bean.AutoAuth.AutoAuthData;
import io.cynoto.constant.PrefKey;
import io.cynoto.data.cache.PrefCache;
import io.cynoto.data.source.LoadCallback;
import io.cynoto.util.PrefsStore;

public class PlatformUserLoader extends BaseLoader {

    public PlatformUserLoader() {
        super(new PrefCache<>(PrefKey.PLATFORM_USER.getKey(), AutoAuthData.class, 0L));
    }

    /**
     * Mirrors the success path of PlatformUserCallback, updating AppState and then the cache, but
     * without activity messages.
     */
    public void applyUserData(AutoAuthData data) {
        AppState.setAutoAuthData(data);
        strategy.put(data);
    }

    @Override
    public void refresh(LoadCallback callback) {
        String userId = PrefsStore.getStringPref(PrefKey.USER_ID.getKey());
        String token = PrefsStore.getStringPref(PrefKey.USER_TOKEN.getKey());

        // Without a stored user id no request is made and the callback is never invoked; an empty
        // token is still sent.
        if (!TextUtils.isEmpty(userId)) {
            PlatformApi.getInstance().queryUserInfo(userId, token, new PlatformUserCallback(this, callback));
        }
    }

    @Override
    public void refresh(Object o) {
        applyUserData((AutoAuthData) o);
    }
}
