/*
 * Factory whose create always returns a new PosterCard built from the given activity, ad type, ad
 * data and listener.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

public class AnimationPosterCardFactory implements CardFactory {

    @Override
    public BaseAdView create(Activity activity, AdType adType, AdData adData, CardListener clickListener) {
        return new PosterCard(activity, adType, adData, clickListener);
    }
}
