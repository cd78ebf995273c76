/*
 * Fills ViewPager pages with ads. requestAD creates an empty FlipAdView for a page and reserves a
 * client key on that page's first request. The ad data waits in pendingAd, which this class only
 * ever clears. When a scroll settles, the previous ad is hidden and stopped. The new page's view
 * then resumes if it is already filled, or is bound to the ad taken by consume, or to nothing if
 * none is ready. consume hands out each pending ad at most once after checking it with
 * AdValidator, and queues consumeTask again 500 ms later. onStart and onStop queue and cancel that
 * task.
 */
package com.torrobex.sdk;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.elderix.sdk.adrequest.AdDispatcher;
import com.elderix.sdk.adrequest.AdRequestManager;
import com.elderix.sdk.adrequest.AdValidator;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.ui.ad.FlipAdView;

public class FlipADHelper implements ViewPager.OnPageChangeListener {

	private Activity activity = null;
	private FlipAdView currentAd = null;
	private SparseArray<FlipAdEntry> flipAds = null;
	private String placement = null;
	private int requestIndex = 0;
	private int activePosition = -1;
	private int selectedPosition = -1;
	private AdRequestManager adManager = null;
	AdData pendingAd = null;
	Handler handler = null;
	/**
	 * Pages that already reserved a client key. A repeat requestAD for such a page builds a new
	 * view with an empty key and replaces the stored entry.
	 */
	private SparseBooleanArray requestedPositions = new SparseBooleanArray();

	public FlipADHelper(Activity activity, String placementKey) {
		this.activity = activity;
		this.handler = new Handler();
		this.placement = placementKey;
		this.currentAd = null;
		this.flipAds = new SparseArray<FlipAdEntry>();
		this.requestIndex = 1;
		this.adManager = AdDispatcher.getInstance(activity).getRequestManager();
		this.pendingAd = null;
	}

	final void loadAd() {
		// Uses the current requestIndex, which requestAD advances after each client key it
		// creates.
		this.adManager.loadAdAsync(this.placement, requestIndex, new FlipAdRequestListener(this), null, 5000L);
	}

	/**
	 * Registers the placement and current request index with the request manager as a pending
	 * creative; onStop calls it.
	 */
	private void releaseRequest() {
		this.adManager.addPendingCreative(this.placement, this.requestIndex);
	}

	public synchronized AdData consume() {
		AdData pending = null;
		if (this.pendingAd != null) {
			// Valid or not, the pending ad is cleared and consumeTask is queued again after 500
			// ms; only a valid ad is returned.
			if (!AdValidator.isValid(this.pendingAd, AdDispatcher.getInstance(this.activity).getConfiguration())) {
				this.pendingAd = null;
				this.handler.postDelayed(this.consumeTask, 500);
			} else {
				pending = this.pendingAd;
				this.pendingAd = null;
				this.handler.postDelayed(this.consumeTask, 500);
			}
		}

		return pending;
	}

	public void destroy() {
		this.activity = null;
		this.handler = null;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == 0) {
			synchronized (this) {
				if (this.selectedPosition != this.activePosition) {
					if (this.currentAd != null) {
						this.currentAd.hide();
						this.currentAd.stop();
						this.currentAd = null;
					}

					FlipAdEntry selectedAdHolder = this.flipAds.get(this.selectedPosition);

					if (selectedAdHolder != null) {
						// A page filled earlier just resumes; an unfilled view that was never
						// initialized takes the pending ad if one is ready.
						if (selectedAdHolder.filled) {
							selectedAdHolder.adView.show();
							selectedAdHolder.adView.start();
							this.currentAd = selectedAdHolder.adView;
						} else if (!selectedAdHolder.adView.isInitialized()) {
							AdData ad = this.consume();
							if (ad != null) {
								// requestIndex - 1 is the index of the latest client key, because
								// requestAD post-increments it.
								selectedAdHolder.adView.bind(ad, this.requestIndex - 1, this.placement);
								selectedAdHolder.adView.show();
								selectedAdHolder.adView.start();
								this.currentAd = selectedAdHolder.adView;
								selectedAdHolder.filled = true;
							} else {
								// With no ad ready, the view is bound with null, 0 and null and is
								// not marked filled.
								selectedAdHolder.adView.bind(null, 0, null);
							}
						}
					}

					this.activePosition = this.selectedPosition;
				}
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		this.selectedPosition = position;
	}

	/**
	 * Resumes the current ad; if no ad is waiting, any queued consumeTask is removed before one is
	 * queued for 250 ms, so only one copy is pending.
	 */
	public void onStart() {
		if (this.currentAd != null) {
			this.currentAd.show();
			this.currentAd.start();
		}

		if (this.pendingAd == null) {
			this.handler.removeCallbacks(this.consumeTask);
			this.handler.postDelayed(this.consumeTask, 250);
		}
	}

	/**
	 * Besides pausing the ad, this cancels the queued consumeTask and registers the pending
	 * creative.
	 */
	public void onStop() {
		if (this.currentAd != null) {
			this.currentAd.hide();
			this.currentAd.stop();
		}
		this.handler.removeCallbacks(this.consumeTask);
		this.releaseRequest();
	}

	/**
	 * Field initializers run before the constructor body, so the task exists whenever consume,
	 * onStart or onStop use it.
	 */
	Runnable consumeTask = new FlipAdLoadTask(this);

	public synchronized FlipAdView requestAD(int index) {
		FlipAdView ad = null;
		try {

			String clientKey = "";
			if (this.placement != null && this.requestedPositions.get(index) == false) {

				// A disabled placement returns null without reserving a key or storing a view.
				if (AdDispatcher.getInstance(this.activity).isPlacementDisabled(this.placement)) {
					return ad;
				}

				clientKey = AdDispatcher.getInstance(this.activity).createClientKey(this.placement, this.requestIndex++);
				this.requestedPositions.put(index, true);
			}

			ad = new FlipAdView(this.activity, clientKey);
			this.flipAds.put(index, new FlipAdEntry(this, ad, index));
		} catch (Exception e) {
			ad = null;
		}

		return ad;
	}

	/**
	 * Activates the placement and immediately starts a load for the current request index.
	 */
	public void setActive() {
		AdDispatcher.getInstance(this.activity).activatePlacement(this.placement);
		this.loadAd();
	}
}
