package com.elderix.sdk.ad.card;

import android.app.Activity;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

/**
 * Builds an EngageAreaPage (video page with its clickable area) for SPLASH_VIDEO_STICKER ads.
 */
public class VideoStickerFactory implements CardFactory {
    @Override
    public BaseAdView create(Activity activity, AdType type, AdData ad, CardListener listener) {
        return new EngageAreaPage(activity, type, ad, listener);
    }
}
