/*
 * Keeps the splash string in preference storage under the splash key and refreshes it with a
 * parameterless async request handled by SplashCallback.
 */
package io.cynoto.data.loader;

import android.text.TextUtils;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.constant.PrefKey;
import io.cynoto.data.source.LoadCallback;
import io.cynoto.data.cache.PrefCache;

/**
 * 获取闪屏的DataSource
 * 网络API是请求获取闪屏的URL
 * 
 */
public class SplashLoader extends BaseLoader<String> {

    public SplashLoader() {
        super(new PrefCache<String>(PrefKey.SPLASH.getKey(), String.class));
    }

    /**
     * 获取闪屏图片的url
     * 
     * @return 闪屏图片的url
     */
    public String getSplash() {
        String splash = strategy.get();
        // Empty and null both come back as null, so callers need to test only one case; for
        // example, a stored "" returns null.
        if (TextUtils.isEmpty(splash)) {
            splash = null;
        }
        return splash;
    }

    @Override
    public String getData() {
        return getSplash();
    }

    @Override
    public void refresh(LoadCallback<String> callback) {
        SplashCallback sc = new SplashCallback(this, callback);
        ApiCaller.callAsync(ApiType.TYPE_GET_SPALSH, null, sc);
    }

}
