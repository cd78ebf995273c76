/*
 * Supplies the CardFactory that builds a new BrandCardView from the activity, ad type, ad data and
 * listener passed in.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

public class BrandCardFactory implements CardFactory {
	public BrandCardFactory() { }

	@Override
	public BaseAdView create(
			Activity activity,
			AdType adType,
			AdData adData,
			CardListener callback) {
		return new BrandCardView(activity, adType, adData, callback);
	}
}
