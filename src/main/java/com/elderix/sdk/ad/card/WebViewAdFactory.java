/*
 * Creates a new WebViewAd per call with the given arguments; the registry uses it for
 * SPLASH_WEBVIEW.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

public class WebViewAdFactory implements CardFactory {
    @Override
    public BaseAdView create(Activity context, AdType adType, AdData adData, CardListener cardListener) {
        return new WebViewAd(context, adType, adData, cardListener);
    }
}
