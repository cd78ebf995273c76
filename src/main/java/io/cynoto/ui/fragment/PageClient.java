package io.cynoto.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The game page's client: links open in the page with the app's headers; a loaded page replaces
 * the loading view, a failed one shows the error box until the next load.
 */
class PageClient extends WebViewClient {

    final GameWebViewFragment fragment;

    PageClient(final GameWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url, fragment.buildHeaders());
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (fragment.errorLayout.getVisibility() != View.VISIBLE) {
            fragment.isLoaded = true;
            fragment.showWebView();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        fragment.webView.setVisibility(View.GONE);
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.errorText.setText(description);
        fragment.errorLayout.setVisibility(View.VISIBLE);
    }
}
