/*
 * Ad card that renders the ad's HTML tag in a WebView centered on a black layout, with a white
 * cover and a hidden progress bar placed over it. tryStart and tryStop forward onResume and
 * onPause to the WebView through WebViewHelper, but only after the base class accepts the
 * transition. release hands the WebView to the helper for destruction, and the base release runs
 * when onContentLoaded clears the reference. A navigation inside the page cancels the pending
 * timeout and, with click-through on, opens the link outside the app.
 */
package com.elderix.sdk.ad.card;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.elderix.sdk.targeting.AdData.AdComponent;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;
import com.elderix.sdk.targeting.AdData.InfoResource;
import com.elderix.sdk.ui.web.WebViewHelper;

public class WebViewAd extends BaseAdView {

    protected WebView webView = null;
    protected View loadingCover = null;
    protected ProgressBar progressBar = null;
    protected WebViewHelper webViewHelper = null;
    protected boolean resumed = false;
    protected boolean loadFinished = false;
    protected boolean clickThrough = false;
    protected Runnable timeoutRunnable = new HideRunnable(this);

    public WebViewAd(Activity activity, AdType adType, AdData adData, CardListener cardListener) {
        super(activity, adType, adData, cardListener);
    }

    private void clearWebView() {
        this.webView = null;

        super.release();
    }

    private void openUrl(String uriString) {

        // Any exception, including a null string or no app able to view the link, is swallowed and
        // nothing opens.
        try {
            if (uriString.indexOf("http") == -1) { uriString = "http://" + uriString; }
            Uri uri = Uri.parse(uriString);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Cover and progress bar change together; either may still be null before onAttached.
     */
    protected void setContentVisibility(int visibility) {
        if (this.loadingCover != null) {
            this.loadingCover.setVisibility(visibility);
        }

        if (this.progressBar != null) {
            this.progressBar.setVisibility(visibility);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onAttached(RelativeLayout layout) {
        super.onAttached(layout);
        this.webViewHelper = new WebViewHelper();

        layout.setBackgroundColor(Color.BLACK);

        int width = this.getWidth();
        int height = this.getBodyHeight();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        // The TAG component supplies the page HTML, loaded as UTF-8 text/html with no base URL.
        InfoResource res = (InfoResource) this.adData.getComponent(AdComponent.TAG);
        String data = res.getContent();

        this.webView = new WebView(this.activity);
        WebSettings settings = this.webView.getSettings();
        this.webViewHelper.applySettings(settings);
        PageWebViewClient webViewClient = new PageWebViewClient(this);
        this.webView.setWebViewClient(webViewClient);
        this.webView.setLayoutParams(params);
        // Set after applySettings, so JavaScript is on whatever the helper chose.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setHorizontalScrollBarEnabled(false);
        layout.addView(this.webView);

        // Added after the WebView with the same params, so it covers the page exactly until its
        // visibility changes.
        this.loadingCover = new View(this.activity);
        this.loadingCover.setBackgroundColor(Color.WHITE);
        this.loadingCover.setLayoutParams(params);
        layout.addView(this.loadingCover);

        RelativeLayout.LayoutParams pBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        pBarParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.progressBar = new ProgressBar(activity);
        this.progressBar.setId(10001);
        this.progressBar.setLayoutParams(pBarParams);
        this.progressBar.setVisibility(View.GONE);
        layout.addView(this.progressBar);
    }

    protected boolean shouldOverrideUrl(WebView view, String url) {
        boolean ret = false;
        // Every navigation cancels the pending timeout, whether or not it opens externally.
        this.handler.removeCallbacks(this.timeoutRunnable);
        if (this.clickThrough) {
            this.clickListener.onClick(view);
            this.openUrl(url);
            // True keeps the WebView from loading the URL itself; false lets it load in place.
            ret = true;
        }
        return ret;
    }

    protected void onLoadTimeout() {
    }

    /** The body is the page's content height for its ad type. */
    protected int getBodyHeight() {
        // Uses the full card height by default; getContentHeight reports this value.
        return this.getHeight();
    }

    /** The page could not be shown in time: the card is ready anyway, without it. */
    void onContentReady() {
        this.markReady(0);
    }

    /** The helper has destroyed the WebView. */
    void onContentLoaded() {
        // Nulls the reference, then runs the base release that release() does not call directly.
        this.clearWebView();
    }

    @Override
    public boolean tryStart() {
        boolean ret = true;
        if (!super.tryStart()) {
            ret = false;
        } else {
            this.resumed = true;
            // The helper invokes onResume on the WebView by method name.
            this.webViewHelper.callMethod(this.webView, "onResume");

        }
        return ret;
    }

    @Override
    public boolean tryStop() {
        boolean ret = false;
        if (super.tryStop()) {
            this.resumed = false;
            this.webViewHelper.callMethod(this.webView, "onPause");
            ret = true;
        }
        return ret;
    }

    @Override
    public void release() {
        // super.release() is not called here; it runs later through clearWebView when
        // onContentLoaded fires.
        this.webViewHelper.destroyWebView(this.handler, this.webView, new LoadListener(this));
    }

    @Override
    public int getContentWidth() {
        return this.getWidth();
    }

    @Override
    public int getContentHeight() {
        return this.getBodyHeight();
    }
}
