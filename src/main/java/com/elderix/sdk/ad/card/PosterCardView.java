/*
 * Shows an ImageCard at the configured poster width, with borderSize forced to 0 in computeHeight
 * and addShadows doing nothing.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;
import android.view.ViewGroup;

import com.elderix.sdk.display.AdConfig.AdConfigKey;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;

public class PosterCardView extends ImageCard {
	public PosterCardView(
			Activity activity,
			AdType adType,
			AdData adData,
			CardListener callback) {
		super(activity, adType, adData, callback);

		// This is assigned after super returns, so the super constructor still saw the base width.
		this.cardWidth = cardDimens.getSize(AdConfigKey.CARD_POSTER_BD_W);
	}

	@Override
	protected int computeHeight() {
		borderSize = 0;
		return contentHeight;
	}

	@Override
	protected void addShadows(ViewGroup container) { }
}
