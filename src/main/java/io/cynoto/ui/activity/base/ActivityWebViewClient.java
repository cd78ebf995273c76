/*
 * WebView client that keeps every link navigation inside the same WebView.
 */
package io.cynoto.ui.activity.base;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ActivityWebViewClient extends WebViewClient {
    final BaseActivity activity;
    ActivityWebViewClient(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells WebView the navigation is handled here, because loadUrl above has
        // already started it.
        return true;
    }
}
