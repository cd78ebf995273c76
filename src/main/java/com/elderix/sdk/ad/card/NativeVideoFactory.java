package com.elderix.sdk.ad.card;

import android.app.Activity;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

/**
 * Builds an EngageAreaCard (video card) for NATIVE_VIDEO ads.
 */
public class NativeVideoFactory implements CardFactory {
    @Override
    public BaseAdView create(Activity activity, AdType type, AdData ad, CardListener listener) {
        return new EngageAreaCard(activity, type, ad, listener);
    }
}
