package io.cynoto.init.task.app;

import com.google.gson.Gson;

import io.cynoto.app.AppState;
import io.cynoto.bean.AppConfig;
import io.cynoto.constant.PrefKey;
import io.cynoto.third.gson.Builder;
import io.cynoto.util.FileUtils2;
import io.cynoto.util.LogUtils;
import io.cynoto.util.PrefsStore;

import java.io.IOException;
import java.io.InputStream;

/**
 * 初始化AppConfig
 */
public class AppConfigInitializer implements AppInitializer {
	
	private static String configPath = "json/app_config.json";

	/**
	 * The raw text is saved to prefs before parsing, so it is stored even if parsing fails. Gson's
	 * JsonSyntaxException is unchecked and is not caught here. An IOException is logged and leaves
	 * appConfig unchanged, so AppState.init falls back to CacheAppConfigTask.
	 */
	@Override
	public void run() {
		InputStream appConfigIs;
		try {
			configPath = "json/app_config.json";
			appConfigIs = AppState.getGlobalContext().getAssets().open(configPath);
			String rawAppConfig = FileUtils2.readStreamToString(appConfigIs);
			// The asset names the backend as ${backend}: the base address set in system property
			// cynoto.backend (the start and the tests set it to the local backend stand-in).
			rawAppConfig = rawAppConfig.replace("${backend}", System.getProperty("cynoto.backend", "http://127.0.0.1:8080"));
			PrefsStore.putStringPref(PrefKey.APP_CONFIG.getKey(), rawAppConfig);
			Gson gson = Builder.DEFAULT.getDefaultInstance();
			AppConfig appConfig = gson.fromJson(rawAppConfig, AppConfig.class);
			AppState.setAppConfig(appConfig);
		} catch (IOException e) {
			LogUtils.logThrowable("open asset json error", e);
		}
	}
}
