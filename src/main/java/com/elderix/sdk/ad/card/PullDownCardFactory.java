/*
 * Factory whose create returns an EndCard, the card that reveals its end image below the video.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

public class PullDownCardFactory implements CardFactory {
    @Override
    public BaseAdView create(Activity activity, AdType adType, AdData ad, CardListener listener) {
        return new EndCard(activity, adType, ad, listener);
    }
}
