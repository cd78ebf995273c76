package com.elderix.sdk.ad.card;

import android.app.Activity;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

/**
 * Builds a SlideshowCard for NATIVE_ANIMATION ads.
 */
public class NativeAnimationFactory implements CardFactory {
    @Override
    public BaseAdView create(Activity activity, AdType type, AdData ad, CardListener listener) {
        return new SlideshowCard(activity, type, ad, listener);
    }
}
