package com.elderix.sdk.ui.web;

import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elderix.sdk.layout.widget.ContentLoader;
import com.elderix.sdk.util.ErrorReporter;

/**
 * WebView chores for web ads: settings, lifecycle calls by name, and tear-down.
 */
public class WebViewHelper {

    public void applySettings(WebSettings settings) {
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    /** Calls a public no-argument WebView method such as onResume or onPause. */
    public void callMethod(WebView webView, String name) {
        if (webView == null) {
            return;
        }
        try {
            WebView.class.getMethod(name).invoke(webView);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /** Detaches and destroys the WebView on the handler's thread, then tells the callback. */
    public void destroyWebView(Handler handler, final WebView webView, final ContentLoader.LoadCallback callback) {
        Runnable destroy = new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    if (webView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) webView.getParent()).removeView(webView);
                    }
                    webView.stopLoading();
                    webView.destroy();
                }
                if (callback != null) {
                    callback.onLoaded();
                }
            }
        };
        if (handler != null) {
            handler.post(destroy);
        } else {
            destroy.run();
        }
    }
}
