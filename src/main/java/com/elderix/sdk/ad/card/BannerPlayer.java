/*
 * Banner ad view whose size comes from the ad configuration: each call to getWidth or getHeight
 * reads BANNER_WIDTH or BANNER_HEIGHT from config again, so a config change shows up on the next
 * call.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;

import com.elderix.sdk.display.AdConfig.AdConfigKey;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

public class BannerPlayer extends BannerAdView {

    public BannerPlayer(Activity activity, AdType adType, AdData adData, CardListener listener) {
        super(activity, adType, adData, listener);
    }

    @Override
    protected int getWidth() {
        return config.getInt(AdConfigKey.BANNER_WIDTH);
    }

    @Override
    protected int getHeight() {
        return config.getInt(AdConfigKey.BANNER_HEIGHT);
    }
}
