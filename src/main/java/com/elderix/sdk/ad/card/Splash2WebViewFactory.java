/*
 * Card factory that builds a SkippableWebAd from the given activity, ad type, ad data and
 * listener.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

public class Splash2WebViewFactory implements CardFactory {
   @Override
   public BaseAdView create(Activity activity, AdType adType, AdData adData, CardListener listener) {
      return new SkippableWebAd(activity, adType, adData, listener);
   }
}
