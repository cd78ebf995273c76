package io.cynoto.config;

import io.cynoto.app.AppState;

/**
 * Static access to the app's configuration (the loaded json/app_config.json).
 */
public final class AppConfig {

    /** true while the video page (ui.fragment.VideoFragment) is shown. */
    public static boolean videoPageVisible;

    private AppConfig() {
    }

    public static io.cynoto.bean.AppConfig getConfig() {
        return AppState.getAppConfig();
    }

    /** Logins are checked against the device's MAC address; no setting turns that off. */
    public static boolean shouldCheckMac() {
        return true;
    }
}
