/*
 * Adapts the ad-event delegate callbacks onto an owning InterstitialPagerView by reading its
 * active page index, toggling its pager's swipe, stopping auto-swipe on touch, closing it, and
 * storing page event listeners by page index.
 */
package com.elderix.sdk.interstitial.pager;

import com.torrobex.sdk.I2WAdEventDelegate;
import com.torrobex.sdk.PageEventListener;

class DelegateBridge implements I2WAdEventDelegate {

	final InterstitialPagerView owner;
	DelegateBridge(InterstitialPagerView owner) {
		this.owner = owner;
	}
	
	@Override
	public int getActivePageIndex() {
		return this.owner.activePageIndex;
	}

	@Override
	public void onCloseAd() {
		// Closing happens only when the owner has a close listener set; otherwise the close
		// request is ignored.
		if (null != this.owner.closeListener) {
			this.owner.close();
		}
	}

	@Override
	public void onDisableViewPager() {
		// The pager may not exist yet, so swipe toggles before it is created are dropped, not
		// deferred.
		if (null != this.owner.pager) {
			this.owner.pager.setEnableSwipe(false);
		}
	}

	@Override
	public void onEnableViewPager() {
		if (null != this.owner.pager) {
			this.owner.pager.setEnableSwipe(true);
		}
	}

	@Override
	public void onStartAd() {
	}

	@Override
	public void onTouchDown() {
		this.owner.stopAutoSwipe();
	}

	@Override
	public void onTouchUp() {
	}
	
	@Override
	public void setOnPageEventListener(int pageIndex, PageEventListener l) {
		// Pages register here from their own argument parsing, keyed by their zero-based index.
		this.owner.eventListeners.put(pageIndex, l);
	}
}
