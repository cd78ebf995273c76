/*
 * Listener for the imported SDK's interstitial ad, holding the ad it drives. Every callback logs
 * its event name. Only onAdLoaded and onInterstitialDismissed do more: on load the held ad is
 * shown with the fade animations and HomeActivity.firstShowCryital is set, and on dismissal the
 * held ad is destroyed. An error is logged with its description and nothing else is done.
 */
package io.cynoto.ui.activity;

import com.torrobex.sdk.Ad;
import com.torrobex.sdk.AdError;
import com.torrobex.sdk.InterstitialAd;

import io.cynoto.R;
import io.cynoto.util.LogUtils2;

class InterstitialAdListenerImpl implements InterstitialAd.InterstitialAdListener {
	final HomeActivity activity;
	final InterstitialAd ad;
	
	InterstitialAdListenerImpl(HomeActivity activity, InterstitialAd ad) {
		this.activity = activity;
		this.ad = ad;
	}

	@Override
	public void onAdClicked(Ad ad) {
		LogUtils2.logErrorFoos("showCryital.onAdClicked");
	}

	@Override
	public void onAdImpression(Ad ad) {
		LogUtils2.logErrorFoos("showCryital.onAdImpression");
	}

	@Override
	public void onAdLoaded(Ad ad) {
		LogUtils2.logErrorFoos("showCryital.onAdLoaded");
		// Shows the held ad, not the callback's parameter, using the fade animations from the app
		// resources.
		this.ad.show(R.anim.activity_fade_in, R.anim.activity_fade_out);
		
		// The static flag is set right after show is called, not when onInterstitialDisplayed
		// reports the display.
		HomeActivity.firstShowCryital = true;
	}

	@Override
	public void onAdMute(Ad ad) {
		LogUtils2.logErrorFoos("showCryital.onAdMute");
	}

	@Override
	public void onAdUnmute(Ad ad) {
		LogUtils2.logErrorFoos("showCryital.onAdUnmute");
	}

	@Override
	public void onError(Ad ad, AdError e) {
		LogUtils2.logErrorFoos("showCryital.onError:" + e.toString());
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		LogUtils2.logErrorFoos("showCryital.onInterstitialDismissed");
		
		if (this.ad != null) {
			// The ad is released only once the interstitial has been dismissed.
			this.ad.destroy();
		}
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
		LogUtils2.logErrorFoos("showCryital.onInterstitialDisplayed");
	}

	@Override
	public void onVideoEnd(Ad ad) {
		LogUtils2.logErrorFoos("showCryital.onVideoEnd");
	}

	@Override
	public void onVideoProgress(Ad ad, int arg1, int arg2) {
		LogUtils2.logErrorFoos("showCryital.onVideoProgress");
	}

	@Override
	public void onVideoStart(Ad ad) {
		LogUtils2.logErrorFoos("showCryital.onVideoStart");
	}
}
