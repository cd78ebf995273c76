/*
 * Startup task that restores the last saved app config from preferences into AppState, reading the
 * JSON that AppConfigResponseHandler wrote. A missing or empty value is skipped. JSON that throws
 * while parsing is only printed, and the current config stays unchanged.
 */
package io.cynoto.refresh.startup;

import android.text.TextUtils;

import io.cynoto.app.AppState;
import io.cynoto.bean.AppConfig;
import io.cynoto.constant.PrefKey;
import io.cynoto.third.gson.Builder;
import io.cynoto.util.PrefsStore;

public class CacheAppConfigTask implements RefreshTask {

    @Override
    public void run() {
        String json = PrefsStore.getStringPref(PrefKey.APP_CONFIG.getKey());
        if (!TextUtils.isEmpty(json)) {
            try {
                AppConfig appConfig = Builder.DEFAULT.getDefaultInstance().fromJson(
                        json, AppConfig.class);

                AppState.setAppConfig(appConfig);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
