package io.cynoto.hybrid;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import io.cynoto.app.AppState;

public class WebviewURLInterceptor {

    private static final String DIR_WEBVIEW = "webview/";
    private static final String LOCAL_CACHE_PREFIX = "file:///android_asset/";

    private WebviewURLInterceptor() {

    }

    public static String intercept(String url) {
        try {
            // test if the url hit the local cache file
            URL parsed = new URL(url);
            String relation = DIR_WEBVIEW + parsed.getHost() + parsed.getFile();
            try {
                AppState.getGlobalContext().getAssets().open(relation).close();
                url = LOCAL_CACHE_PREFIX + relation;
            } catch (IOException e) {
                // do nothing, just visit the url
            }
        } catch (MalformedURLException e) {
            // do nothing, just visit the url
        }
        return url;
    }

}
