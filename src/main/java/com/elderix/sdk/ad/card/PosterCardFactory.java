/*
 * Factory whose create always returns a new PosterCardView for the given activity, ad type, ad
 * data and callback.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

public class PosterCardFactory implements CardFactory {
	public PosterCardFactory() { }

	@Override
	public BaseAdView create(
			Activity activity,
			AdType adType,
			AdData adData,
			CardListener callback) {
		return new PosterCardView(activity, adType, adData, callback);
	}
}
