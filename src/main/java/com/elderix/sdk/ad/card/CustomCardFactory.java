/*
 * Card factory that returns a fresh CustomCardPage for each create call, forwarding the activity,
 * ad type, ad data and listener unchanged.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

public class CustomCardFactory implements CardFactory {

    public CustomCardFactory() {

    }

    @Override
    public BaseAdView create(Activity activity, AdType adType, AdData adData, CardListener callback) {
        return new CustomCardPage(activity, adType, adData, callback);
    }
}
