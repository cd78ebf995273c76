/*
 * Creates a card view for an ad. createView is a default that only forwards to create, so an
 * implementation supplies just create.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

public interface CardFactory {
    BaseAdView create(Activity activity, AdType type, AdData ad, CardListener listener);

    default BaseAdView createView(Activity activity, AdType type, AdData ad, CardListener listener) {
        return create(activity, type, ad, listener);
    }
}
