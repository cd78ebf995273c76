package com.elderix.sdk.ad.card;

import android.app.Activity;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

/**
 * Builds an AppInstallPage (video page with an install button) for SPLASH_VIDEO_APPCARD ads.
 */
public class SplashAppCardFactory implements CardFactory {
    @Override
    public BaseAdView create(Activity activity, AdType type, AdData ad, CardListener listener) {
        return new AppInstallPage(activity, type, ad, listener);
    }
}
