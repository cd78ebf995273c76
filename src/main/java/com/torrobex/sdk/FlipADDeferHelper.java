/*
 * Puts ads on ViewPager pages at a regular interval and loads each ad only when a page on the next
 * ad slot is requested. getAD starts a request for an empty page on the firstIndex-plus-interval
 * grid at or beyond loadedPosition plus interval. The loaded ad comes back through onADLoaded and
 * is posted to the handler, and addAd asks the app listener which page to put it on. The page
 * callbacks record the selected page; when scrolling settles, the old ad is hidden and stopped and
 * the new page's ad shown and started, unless onStop has paused playback.
 */
package com.torrobex.sdk;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;

import com.elderix.sdk.adrequest.AdDispatcher;
import com.elderix.sdk.adrequest.AdRequestManager;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.ui.ad.FlipAdView;

public class FlipADDeferHelper implements ViewPager.OnPageChangeListener, ADHelperListener {

	/**
	 * With these values ads go on pages 1, 4, 7 and so on, since getAD requires (index - 1) % 3 ==
	 * 0.
	 */
	private int interval = 3;
	private int firstIndex = 1;
	private Activity activity = null;
	private FlipAdView currentAd = null;
	private SparseArray<DeferFlipAdEntry> flipAds = null;
	private String placement = null;
	private String sessionKey = null;
	private int requestIndex = 0;
	private AdRequestManager adManager = null;
	/**
	 * Page shown after the last settled scroll; selectedPosition is the latest page selected,
	 * which may still be mid-scroll.
	 */
	private int activePosition = -1;
	private AdData pendingAd = null;
	private int selectedPosition = -1;
	private int loadedPosition = -1;
	private int offScreenPageLimit = 2;
	private Handler handler = null;
	/**
	 * True while a request is outstanding; addAd, onFailed or a post-destroy onADLoaded clears it.
	 */
	private boolean loading = false;
	private boolean stopped = false;
	private FlipADDeferHelper.AppADListener appAdListener = null;
	private String requestKey = null;

	public FlipADDeferHelper(Activity activity, String placementKey) {
		this.activity = activity;
		this.handler = new Handler();
		this.placement = placementKey;
		this.currentAd = null;
		this.flipAds = new SparseArray<DeferFlipAdEntry>();
		this.requestIndex = 1;
		this.adManager = AdDispatcher.getInstance(activity).getRequestManager();
		// Placement joined with the construction time; fixed for this helper and sent with every
		// load.
		this.requestKey = new StringBuilder(String.valueOf(this.placement)).append("_")
				.append(String.valueOf(System.currentTimeMillis())).toString();
		this.pendingAd = null;
		// Starts at 1 - 3 - 1 = -3, so page 1 already passes getAD's check index >= loadedPosition
		// + interval (1 >= 0).
		this.loadedPosition = this.firstIndex - this.interval - 1;
	}

	private void loadAd() {
		this.adManager.loadAdWithListener(this.requestKey, this.placement, this.requestIndex, this, null, 5000L, null);
	}

	final synchronized void addAd(AdData pendingAd2) {

		// Skips both the off-screen window around the selected page and one full interval after
		// the last ad; selectedPosition 4, limit 2 and loadedPosition 1 give max(7, 4) + 1 = 8.
		int nextLoadableIndex = Math.max((this.selectedPosition + this.offScreenPageLimit + 1),
				(this.loadedPosition + this.interval)) + 1;
		// appAdListener must be set here; the returned page becomes the ad's position, and -1
		// places nothing.
		int intIndex = this.appAdListener.onADLoaded(nextLoadableIndex);
		if (intIndex != -1) {
			this.loadedPosition = intIndex;

			FlipAdView advertisementView = new FlipAdView(this.activity, this.sessionKey);
			advertisementView.bind(pendingAd2, this.requestIndex, this.placement);

			this.flipAds.put(this.loadedPosition, new DeferFlipAdEntry(this, advertisementView, this.loadedPosition));
			// An ad placed on the page already shown starts at once instead of waiting for the
			// next settled scroll.
			if (this.activePosition == intIndex && !this.stopped) {
				advertisementView.show();
				advertisementView.start();
			}
		}

		// Runs even when nothing was placed, and advancing requestIndex gives the next request a
		// new index and client key.
		this.loading = false;
		this.requestIndex++;
	}

	/**
	 * After this, getAD returns null and onADLoaded drops its ad; flipAds and currentAd are left
	 * untouched.
	 */
	public void destroy() {
		this.activity = null;
		this.handler = null;
		this.appAdListener = null;
	}

	public synchronized FlipAdView getAD(int index) {
		if (index < this.firstIndex || this.activity == null) {
			return null;
		}

		DeferFlipAdEntry adHolder = this.flipAds.get(index);
		if (adHolder == null) {
			// Only one request at a time; pages asked for meanwhile get null.
			if (this.loading) {
				return null;
			}

			// Every path from here returns null, because the ad arrives later through onADLoaded.
			if (index >= this.loadedPosition + this.interval) {
				if (((index - this.firstIndex) % this.interval) == 0) {
					if (AdDispatcher.getInstance(this.activity).isPlacementDisabled(this.placement)) {
						return null;
					} else {
						// The client key is also the session key that addAd gives to the new
						// FlipAdView.
						this.sessionKey = AdDispatcher.getInstance(this.activity).createClientKey(this.placement, this.requestIndex);
						this.loading = true;
						this.loadAd();
					}
				} else {
					return null;
				}
			}

			return null;
		}

		// Fetching the view of the already active page adopts it and starts it, in case the scroll
		// settled before the view existed.
		if (this.activePosition == index) {
			this.currentAd = adHolder.adView;
		}
		if (this.activePosition == index && !this.stopped) {
			this.currentAd.show();
			this.currentAd.start();
		}

		return adHolder.adView;
	}

	public boolean isFlipAd(int position) {
		return this.flipAds.get(position) != null;
	}

	@Override
	public void onADLoaded(String placement, Object ad, RequestInfo info) {
		if (this.handler == null) {
			this.loading = false;
			return;
		}

		// With no app listener yet, the ad waits until setAppADListener places it; a later load
		// before then overwrites it.
		if (this.appAdListener == null) {
			this.pendingAd = (AdData) ad;
		} else {
			this.handler.post(new DeferAdLoadedTask(this, ad));
		}
	}

	@Override
	public void onFailed(Object source, int reason) {
		this.loading = false;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Only the idle scroll state (0) switches the active ad, so pages swept past during a
		// fling never start.
		if (state == 0) {
			synchronized (this) {
				if (this.selectedPosition != this.activePosition) {
					if (this.currentAd != null) {
						this.currentAd.hide();
						this.currentAd.stop();
						this.currentAd = null;
					}

					DeferFlipAdEntry selectedAdHolder = this.flipAds.get(this.selectedPosition);
					if (selectedAdHolder != null) {
						this.currentAd = selectedAdHolder.adView;
						if (!this.stopped) {
							selectedAdHolder.adView.show();
							selectedAdHolder.adView.start();
						}
					}

					this.activePosition = this.selectedPosition;
				} else {
					return;
				}
			}
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		this.selectedPosition = position;
	}

	public void onStart() {
		this.stopped = false;
		// Resumes only when the active page holds an ad.
		if (this.isFlipAd(this.activePosition) && this.currentAd != null) {
			this.currentAd.show();
			this.currentAd.start();
		}
	}

	public void onStop() {
		this.stopped = true;
		if (this.currentAd != null) {
			this.currentAd.hide();
			this.currentAd.stop();
		}
	}

	public void setActive() {
		AdDispatcher.getInstance(this.activity).activatePlacement(this.placement);
	}

	public void setAppADListener(FlipADDeferHelper.AppADListener listener) {
		this.appAdListener = listener;
		if (this.pendingAd != null) {
			this.addAd(this.pendingAd);
			this.pendingAd = null;
		}
	}

	/**
	 * addAd uses this value to keep new ads outside the pages held around the selected one.
	 */
	public void setOffScreenPageLimit(int limit) {
		this.offScreenPageLimit = limit;
	}
}
