/*
 * Card factory that builds a new BannerPlayer on every create call, passing the activity, ad type,
 * ad data and listener through unchanged.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

public class BannerPlayerFactory implements CardFactory {

    @Override
    public BaseAdView create(Activity activity, AdType adType, AdData adData, CardListener listener) {
        return new BannerPlayer(activity, adType, adData, listener);
    }
}
