package com.elderix.sdk.ad.card;

import android.app.Activity;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

/**
 * Builds an EngageAreaPage (video page) for SPLASH2_VIDEO_GENERAL_P ads.
 */
public class Splash2VideoPortraitFactory implements CardFactory {
    @Override
    public BaseAdView create(Activity activity, AdType type, AdData ad, CardListener listener) {
        return new EngageAreaPage(activity, type, ad, listener);
    }
}
