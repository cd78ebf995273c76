package com.torrobex.sdk;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;

import com.elderix.sdk.interstitial.pager.InterstitialAdController;

/**
 * Wraps InterstitialAdController. Every method dereferences the delegate without a check.
 */
public class InterstitialAd extends Ad {

	Handler handler = null;
	private InterstitialAdController delegate = null;
	private Context context = null;

	public InterstitialAd(Context context, String placement) {
		super();

		// Bound to the main looper whatever thread constructs the ad.
		this.handler = new Handler(context.getMainLooper());
		delegate = new InterstitialAdController(context, placement);
		this.context = context;
	}

	public void close() {
		this.delegate.close(context);
	}

	/**
	 * The context is cleared, so close after destroy passes null to the controller.
	 */
	public void destroy() {
		this.delegate.destroy();
		this.context = null;
	}

	@Override
	public int getAdId() {
		return this.delegate.getAdId();
	}

	@Override
	public String getEngageUrl() {
		return this.delegate.getEngageUrl();
	}

	@Override
	public Rect getSize() {
		return this.delegate.getSize();
	}

	@Override
	public boolean hasVideoContent() {
		return this.delegate.hasVideoContent();
	}

	public void loadAd() {
		// Passes 0 as the expiration time.
		loadAd(0L);
	}

	/**
	 * Request the interstitial AD.
	 * 
	 * @param expiredTime
	 *            {@link long} The expired time of the usage of interstitial AD.
	 */
	public void loadAd(long expiredTime) {
		// The expiration is recorded on this Ad before loading starts.
		this.expirationTime = expiredTime;
		this.delegate.loadAd(expiredTime);
	}

	public void setAdListener(InterstitialAdListener listener) {
		// The cast picks the controller overload that clears the listener. A non-null listener is
		// wrapped together with this ad.
		if (listener == null) {
			this.delegate.setAdListener((__InterstitialAdListener) null);
		} else {
			InterstitialAdListenerWrapper adListenerDelegate = new InterstitialAdListenerWrapper(this, listener);
			this.delegate.setAdListener(adListenerDelegate);
		}

	}

	/**
	 * Set the flag of auto close when the AD is engaged
	 * 
	 * @param autoClose
	 *            {@link boolean} The flag to close the interstitial AD when
	 *            engaged.
	 */
	public void setAutoCloseWhenEngaged(boolean autoClose) {
		this.delegate.setAutoCloseWhenEngaged(autoClose);
	}

	@Override
	public void setSize(Rect rect) {
		this.delegate.setSize(rect);
	}

	public void show() {
		this.delegate.show();
	}

	/**
	 * Show the interstitial AD
	 * 
	 * @param offsetX
	 *            {@link int} The animation resource the AD enters with (0 for none).
	 * @param offsetY
	 *            {@link int} The animation resource the AD leaves with (0 for none).
	 */
	public void show(int offsetX, int offsetY) {
		this.delegate.show(offsetX, offsetY);
	}

	/**
	 * The app's callbacks, each with the ad it concerns.
	 */
	public interface InterstitialAdListener {
		void onAdLoaded(Ad ad);
		void onError(Ad ad, AdError error);
		void onAdClicked(Ad ad);
		void onAdImpression(Ad ad);
		void onAdMute(Ad ad);
		void onAdUnmute(Ad ad);
		void onInterstitialDisplayed(Ad ad);
		void onInterstitialDismissed(Ad ad);
		void onVideoStart(Ad ad);
		void onVideoProgress(Ad ad, int progress, int time);
		void onVideoEnd(Ad ad);
	}

	/**
	 * The controller's callbacks; InterstitialAdListenerWrapper adds the ad.
	 */
	public interface __InterstitialAdListener {
		void onAdLoaded();
		void onError(AdError error);
		void onAdClicked();
		void onAdImpression();
		void onAdMute();
		void onAdUnmute();
		void onInterstitialDisplayed();
		void onInterstitialDismissed();
		void onVideoStart();
		void onVideoProgress(int progress, int time);
		void onVideoEnd();
	}
}
