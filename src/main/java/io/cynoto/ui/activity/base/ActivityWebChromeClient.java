/*
 * Chrome client for an activity's WebView. It keeps the default progress handling and writes each
 * reported load percentage to the error log.
 */
package io.cynoto.ui.activity.base;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import io.cynoto.util.LogUtils2;

class ActivityWebChromeClient extends WebChromeClient {
    final BaseActivity activity;
    ActivityWebChromeClient(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        LogUtils2.logError("newprogress = " + newProgress);
    }
}
