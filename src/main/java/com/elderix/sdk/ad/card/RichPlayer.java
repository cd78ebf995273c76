/*
 * Video ad view sized from the banner configuration keys: each dimension is read from config on
 * every call, so it gets the same width and height as BannerPlayer.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;

import com.elderix.sdk.display.AdConfig.AdConfigKey;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

public class RichPlayer extends VideoAdView {

    public RichPlayer(Activity activity, AdType adType, AdData adData, CardListener listener) {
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
