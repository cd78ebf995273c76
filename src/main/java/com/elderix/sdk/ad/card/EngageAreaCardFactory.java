/*
 * Factory that builds an EngageAreaCard for each request, passing the activity, ad type, ad data
 * and listener through unchanged.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

public class EngageAreaCardFactory implements CardFactory {
    @Override
    public BaseAdView create(Activity activity, AdType type, AdData ad, CardListener listener) {
        return new EngageAreaCard(activity, type, ad, listener);
    }
}
