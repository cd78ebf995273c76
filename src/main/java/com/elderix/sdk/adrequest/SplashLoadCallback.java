/*
 * Bridges an ad load to a SplashAD. A failure marks the splash as failed to load, and a ready ad
 * is passed to the splash's setup along with the slot id, placement and auto-play flag given at
 * construction.
 */
package com.elderix.sdk.adrequest;

import com.elderix.sdk.targeting.AdData;
import com.torrobex.sdk.SplashAD;

class SplashLoadCallback implements AdLoadListener{

	final AdDispatcher dispatcher;
	private final SplashAD splashAd;
	private final String slotId;
	private final String placement;
	private final boolean autoPlay;

	SplashLoadCallback(AdDispatcher dispatcher, SplashAD splashAd, String slotId, String placement, boolean autoPlay){
		this.dispatcher = dispatcher;
		this.splashAd = splashAd;
		this.slotId = slotId;
		this.placement = placement;
		this.autoPlay = autoPlay;
	}

	@Override
	public void onFailed() {
		this.splashAd.setLoadFailed();
	}

	@Override
	public void onReady(AdData ad) {
		this.splashAd.setup(ad, this.slotId, placement, this.autoPlay);
	}
}
