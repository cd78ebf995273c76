/*
 * WebView client for the web ad that drives its loadFinished flag and a deferred timeout task, and
 * hands link loading to the ad's shouldOverrideUrl.
 */
package com.elderix.sdk.ad.card;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageWebViewClient
extends WebViewClient {

    final WebViewAd owner;

    PageWebViewClient(WebViewAd webViewAd) {
        this.owner = webViewAd;
    }

    public void onPageFinished(WebView webView, String url) {
        this.owner.loadFinished = false;
        // Each finished page posts timeoutRunnable 1000 ms later; if another page starts before it
        // runs, loadFinished is true again by then.
        this.owner.handler.postDelayed(this.owner.timeoutRunnable, 1000L);
    }

    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        // A page start marks loading as under way and passes 0 to setContentVisibility.
        this.owner.loadFinished = true;
        this.owner.setContentVisibility(0);
    }

    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return this.owner.shouldOverrideUrl(webView, url);
    }
}
