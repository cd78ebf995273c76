/*
 * Supplies the CardFactory that builds a new VideoAppCardView, whose package-private constructor
 * it can call because both share this package.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

public class VideoAppCardFactory implements CardFactory {
	public VideoAppCardFactory() { }

	@Override
	public BaseAdView create(
			Activity activity,
			AdType adType,
			AdData adData,
			CardListener callback) {
		return new VideoAppCardView(activity, adType, adData, callback);
	}
}
