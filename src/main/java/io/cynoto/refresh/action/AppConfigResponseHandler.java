/*
 * Applies a fetched app config. On success the config becomes the current one in AppState and is
 * saved as JSON under the APP_CONFIG preference. CacheAppConfigTask reads that preference back at
 * startup, so the last config is available before the next fetch. A failed request changes neither
 * AppState nor the preference.
 */
package io.cynoto.refresh.action;

import io.cynoto.api.ApiCallback;
import io.cynoto.api.ApiResult;
import io.cynoto.app.AppState;
import io.cynoto.bean.AppConfig;
import io.cynoto.constant.PrefKey;
import io.cynoto.third.gson.Builder;
import io.cynoto.util.PrefsStore;

class AppConfigResponseHandler implements ApiCallback<AppConfig> {

    final RequestAppConfigAction owner;

    AppConfigResponseHandler(RequestAppConfigAction owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ApiResult<AppConfig> result) {
        if (!result.isSuccess()) {
            return;
        }

        AppState.setAppConfig(result.getFirst());

        String json = Builder.DEFAULT.getDefaultInstance().toJson(result.getFirst())
                .toString();

        PrefsStore.putStringPref(PrefKey.APP_CONFIG.getKey(), json);
    }

}
