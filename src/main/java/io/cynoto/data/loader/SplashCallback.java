/*
 * Handles the splash API reply, whose payload is a single string. On success the first value is
 * stored in the SplashLoader's preference cache and then given to the listener, if one exists;
 * failure does nothing.
 */
package io.cynoto.data.loader;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.data.source.LoadCallback;

class SplashCallback implements ApiCallback<String> {

    final SplashLoader loader;
    final LoadCallback splashCallBack;

    SplashCallback(SplashLoader loader, LoadCallback splashCallBack) {
        this.loader = loader;
        this.splashCallBack = splashCallBack;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        if (result.isSuccess()) {
            String splash = result.getFirst();
            loader.strategy.put(splash);
            if (splashCallBack != null) {
                splashCallBack.onSuccess(splash);
            }
        }
    }

}
