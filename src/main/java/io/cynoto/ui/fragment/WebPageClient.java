/*
 * Drives the web fragment's view state from WebView events, sharing the fragment's hasError flag.
 * A load error switches to the error view and sets the flag, and a finished page is revealed only
 * while the flag is clear.
 */
package io.cynoto.ui.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {

    final WebViewFragment fragment;

    WebPageClient(final WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!fragment.hasError) {
            fragment.showWebView();
        }

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every navigation is loaded again with the fragment's User-Agent header, and returning
        // true stops WebView from also loading the URL itself.
        view.loadUrl(url, fragment.buildHeaders());
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        fragment.webView.setVisibility(View.GONE);
        fragment.loadingView.setVisibility(View.GONE);
        fragment.errorView.setVisibility(View.VISIBLE);
        fragment.hasError = true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling makes a page with a certificate error fail to load instead of proceeding.
        handler.cancel();
    }
}
