package com.elderix.sdk.ad.card;

import android.app.Activity;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

/**
 * Builds an ImageCard for NATIVE_IMAGE ads.
 */
public class NativeImageFactory implements CardFactory {
    @Override
    public BaseAdView create(Activity activity, AdType type, AdData ad, CardListener listener) {
        return new ImageCard(activity, type, ad, listener);
    }
}
