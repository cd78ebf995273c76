/*
 * Lets a page fragment in the multi-offer pager react to pager events by driving its loader's
 * auto-swipe and progress dialog. Leaving the page, closing it or pressing back each pause
 * auto-swipe and hide the dialog. Closing and back return false, so the caller's default handling
 * still goes ahead. When scrolling settles on this page, auto-swipe restarts, and every selection
 * updates the fragment's record of the active index.
 */
package com.elderix.sdk.interstitial.pager;

import android.support.v4.view.ViewPager;

import com.torrobex.sdk.PageEventListener;

class PageEventAdapter implements PageEventListener {
    
    final MultiOfferPageFragment owner;
    
    PageEventAdapter(MultiOfferPageFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onActive() {
    }

    @Override
    public void onDeactive() {
        if (this.owner.loader != null) {
            this.owner.loader.pauseAutoSwipe();
            this.owner.loader.hideProgressDialog();
        }
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && this.owner.activePageIndex == this.owner.index) {

            if (this.owner.loader != null) {
                this.owner.loader.stopAutoSwipe();
                this.owner.loader.startAutoSwipe();
            }
        }
    }

    @Override
    public void onPageSelected(int index) {
        this.owner.activePageIndex = index;
    }
    
    @Override
    public boolean onCloseAd() {
        if (this.owner.loader != null) {
            this.owner.loader.pauseAutoSwipe();
            this.owner.loader.hideProgressDialog();
        }
        return false;
    }
    
    @Override
    public boolean onBackPressed() {
        if (this.owner.loader != null) {
            this.owner.loader.pauseAutoSwipe();
            this.owner.loader.hideProgressDialog();
        }
        return false;
    }
}
