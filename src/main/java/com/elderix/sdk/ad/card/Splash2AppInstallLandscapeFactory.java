package com.elderix.sdk.ad.card;

import android.app.Activity;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

/**
 * Builds a SplashImagePage (a tap installs through the ad's click) for SPLASH2_IMAGE_APPINSTALL_L ads.
 */
public class Splash2AppInstallLandscapeFactory implements CardFactory {
    @Override
    public BaseAdView create(Activity activity, AdType type, AdData ad, CardListener listener) {
        return new SplashImagePage(activity, type, ad, listener);
    }
}
