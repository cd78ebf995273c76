/*
 * Factory that builds a CustomCard2, the video card with a full-width custom image below the
 * video.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

public class VideoCustomCardFactory implements CardFactory {

    @Override
    public BaseAdView create(Activity activity, AdType type, AdData ad, CardListener listener) {
        return new CustomCard2(activity, type, ad, listener);
    }
}
