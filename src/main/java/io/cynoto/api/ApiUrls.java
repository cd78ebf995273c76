package io.cynoto.api;

import io.cynoto.app.AppState;

/**
 * Page addresses: a relative path is joined to the configured mobile site.
 */
public final class ApiUrls {

    private ApiUrls() {
    }

    public static String toFullUrl(String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://") || AppState.getAppConfig() == null) {
            return url;
        }
        String mobile = AppState.getAppConfig().getMobile();
        if (mobile == null) {
            return url;
        }
        if (mobile.endsWith("/") && url.startsWith("/")) {
            return mobile + url.substring(1);
        }
        return mobile.endsWith("/") || url.startsWith("/") ? mobile + url : mobile + "/" + url;
    }
}
