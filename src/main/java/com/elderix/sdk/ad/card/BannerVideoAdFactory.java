/*
 * Implements CardFactory by passing its four arguments straight to the BannerVideoAd constructor;
 * it holds no state, so one instance can serve any number of calls.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;

import com.elderix.sdk.ad.card.CardListener;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

public class BannerVideoAdFactory implements CardFactory {
    public BannerVideoAdFactory() {
    }

    @Override
    public BaseAdView create(final Activity activity, final AdType adtype,
            final AdData addata, final CardListener cardlistener) {
        return new BannerVideoAd(activity, adtype, addata, cardlistener);
    }
}
