/*
 * Creates a SlideshowCard for each request and passes all four arguments through unchanged.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

public class SlideshowCardFactory implements CardFactory {

    @Override
    public BaseAdView create(Activity activity, AdType adType, AdData adData, CardListener cardListener) {
        return new SlideshowCard(activity, adType, adData, cardListener);
    }
}
