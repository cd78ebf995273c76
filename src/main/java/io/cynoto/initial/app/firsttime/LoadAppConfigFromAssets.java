/*
 * Reads the bundled app-config JSON asset when the app is first set up, saves the raw text to
 * shared preferences under the app-config key, then parses the same text with the default Gson
 * instance into an AppConfig and installs it globally.
 */
package io.cynoto.initial.app.firsttime;

import io.cynoto.bean.AppConfig;
import io.cynoto.constants.SharedPreferencesKeys;
import io.cynoto.global.Global;
import io.cynoto.third.gson.Builder;
import io.cynoto.utils.ErrorUtils;
import io.cynoto.utils.FileUtils;
import io.cynoto.utils.SharedPreferencesUtils;

import java.io.IOException;
import java.io.InputStream;

public class LoadAppConfigFromAssets implements FirstTimeInitialize{
    public static final boolean isTestMode = false;
    private static String DEFAULT_APP_JSON = "json/app_config.json";


    @Override
    public void initialize() {
        try {
            DEFAULT_APP_JSON = "json/app_config.json";
            InputStream is = Global.getContext().getAssets().open(DEFAULT_APP_JSON);
            String jsonStr = FileUtils.inputStream2String(is);
            // The raw text is stored before parsing, so the saved preference does not depend on
            // the parse step succeeding.
            SharedPreferencesUtils.setKeyValue(SharedPreferencesKeys.APP_CONFIG.getValue(), jsonStr);
            AppConfig appConfig = Builder.DEFAULT.getDefaultInstance().fromJson(jsonStr, AppConfig.class);
            Global.setAppConfig(appConfig);
        } catch (IOException e) {
            // If the asset cannot be opened, no preference is written and no config is installed.
            ErrorUtils.error("open asset json error", e);
        }
    }
}
