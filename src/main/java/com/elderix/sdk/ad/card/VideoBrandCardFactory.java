/*
 * Factory that builds a BrandCard, the video card with an icon and title strip, for each request.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

public class VideoBrandCardFactory implements CardFactory {

    @Override
    public BaseAdView create(Activity activity, AdType type, AdData ad, CardListener listener) {
        return new BrandCard(activity, type, ad, listener);
    }
}
