/*
 * Slideshow card variant whose width comes from the poster setting in the device configuration; it
 * draws no shadows and adds no border to its height.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;
import android.view.ViewGroup;

import com.elderix.sdk.display.AdConfig.AdConfigKey;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

public class PosterCard extends SlideshowCard {

    public PosterCard(Activity activity, AdType adType, AdData adData, CardListener clickListener) {
        super(activity, adType, adData, clickListener);
        // Replaces cardWidth after the base constructor has run, so all later sizing uses the
        // poster width.
        cardWidth = deviceInfo.getDimension(AdConfigKey.CARD_POSTER_BD_W);
    }


    @Override
    protected void addShadows(ViewGroup parent) {
    }

    @Override
    protected int computeHeight() {
        // Zeroing borderSize makes the returned height just contentHeight, with no border added.
        borderSize = 0;
        return contentHeight;
    }
}
