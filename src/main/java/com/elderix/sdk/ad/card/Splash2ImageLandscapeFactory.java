package com.elderix.sdk.ad.card;

import android.app.Activity;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

/**
 * Builds a SplashImagePage for SPLASH2_IMAGE_GENERAL_L ads.
 */
public class Splash2ImageLandscapeFactory implements CardFactory {
    @Override
    public BaseAdView create(Activity activity, AdType type, AdData ad, CardListener listener) {
        return new SplashImagePage(activity, type, ad, listener);
    }
}
