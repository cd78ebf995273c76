/*
 * Supplies the CardFactory that builds a new AppCardView from the activity, ad type, ad data and
 * listener it is handed.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

public class AppCardFactory implements CardFactory {
	public AppCardFactory() { }

	@Override
	public BaseAdView create(
			Activity activity,
			AdType adType,
			AdData adData,
			CardListener callback) {
		return new AppCardView(activity, adType, adData, callback);
	}
}
