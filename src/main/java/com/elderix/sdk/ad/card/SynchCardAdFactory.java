/*
 * Creates a new SynchCardAd per call with the given arguments; the registry uses it for
 * SPLASH_VIDEO_SYNCHCARD.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

public class SynchCardAdFactory implements CardFactory {
    @Override
    public BaseAdView create(Activity context, AdType adType, AdData adData, CardListener cardListener) {
        return new SynchCardAd(context, adType, adData, cardListener);
    }
}
