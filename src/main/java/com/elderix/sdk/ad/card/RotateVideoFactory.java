/*
 * Card factory that builds an ExpandableVideoAd from the given activity, ad type, ad data and
 * listener.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

public class RotateVideoFactory implements CardFactory {
   @Override
   public BaseAdView create(Activity activity, AdType adType, AdData adData, CardListener listener) {
      return new ExpandableVideoAd(activity, adType, adData, listener);
   }
}
