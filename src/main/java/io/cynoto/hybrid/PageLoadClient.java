package io.cynoto.hybrid;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebviewActivity's page client: links open in the same view and become the address in use; a
 * page that fails to load hides the view and shows the retry panel.
 */
class PageLoadClient extends WebViewClient {

    final WebviewActivity activity;

    PageLoadClient(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.updatedUrl = url;
        view.loadUrl(WebviewURLInterceptor.intercept(url), activity.buildHeaders());
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.mHandler.sendEmptyMessage(ProgressChromeClient.MSG_START_LOAD_URL);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.mHandler.sendEmptyMessage(ProgressChromeClient.MSG_FINISHED_LOAD_URL);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.webLoadFail = true;
        activity.hideWebView();
        activity.loadingProgressBar.setVisibility(View.GONE);
        activity.mRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
