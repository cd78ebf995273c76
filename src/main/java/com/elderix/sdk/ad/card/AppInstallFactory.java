/*
 * Card factory that builds a new AppInstallPage on each create call, passing the activity, ad
 * type, ad data and listener straight through.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

public class AppInstallFactory implements CardFactory {

    public AppInstallFactory() {

    }

    @Override
    public BaseAdView create(Activity activity, AdType adType, AdData adData, CardListener callback) {
        return new AppInstallPage(activity, adType, adData, callback);
    }
}
