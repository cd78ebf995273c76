/*
 * Card factory whose create call constructs a new EngageAreaPage from the given activity, ad type,
 * ad data and listener.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

public class EngageAreaFactory implements CardFactory {

    public EngageAreaFactory() {
    }

    @Override
    public BaseAdView create(Activity activity, AdType adType, AdData adData, CardListener callback) {
        return new EngageAreaPage(activity, adType, adData, callback);
    }
}
