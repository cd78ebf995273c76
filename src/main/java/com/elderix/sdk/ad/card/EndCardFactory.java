/*
 * Card factory that makes a new EndCardPage on every create call, passing all four arguments
 * through unchanged.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

public class EndCardFactory implements CardFactory {
    public EndCardFactory() {

    }

    @Override
    public BaseAdView create(Activity activity, AdType adType, AdData adData, CardListener callback) {
        return new EndCardPage(activity, adType, adData, callback);
    }
}
