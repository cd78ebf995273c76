/*
 * Factory that builds a VideoPosterCard for each request, passing the activity, ad type, ad data
 * and listener unchanged.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

public class VideoPosterCardFactory implements CardFactory {
    @Override
    public BaseAdView create(Activity activity, AdType type, AdData ad, CardListener listener) {
        return new VideoPosterCard(activity, type, ad, listener);
    }
}
