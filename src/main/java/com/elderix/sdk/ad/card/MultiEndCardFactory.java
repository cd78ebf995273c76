/*
 * Factory that builds a MultiEndCard for each request, passing all four arguments straight to its
 * constructor.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

public class MultiEndCardFactory implements CardFactory {
    @Override
    public BaseAdView create(Activity activity, AdType type, AdData ad, CardListener listener) {
        return new MultiEndCard(activity, type, ad, listener);
    }
}
