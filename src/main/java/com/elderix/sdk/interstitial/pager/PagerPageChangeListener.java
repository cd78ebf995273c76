/*
 * Turns ViewPager callbacks into page-listener events for the owning pager view. onPageSelected
 * only records the target index and updates the page selector. The active index changes later,
 * when scrolling goes idle, so a page is deactivated and the others are told only once the swipe
 * settles. Every scroll state is also passed to all page listeners, and it toggles the indicator
 * when the indicator is enabled.
 */
package com.elderix.sdk.interstitial.pager;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.torrobex.sdk.PageEventListener;

class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
    
    final InterstitialPagerView owner;
    
    PagerPageChangeListener(InterstitialPagerView owner) {
        this.owner = owner;
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        
        // Settling back on the page that was already active, for example after a drag that snaps
        // back, skips deactivation and reselection.
        if (state == ViewPager.SCROLL_STATE_IDLE && 
                this.owner.activePageIndex != this.owner.selectedPageIndex) {
            
            if (this.owner.pageListeners.get(this.owner.activePageIndex) != null) {
                this.owner.pageListeners.get(this.owner.activePageIndex).onDeactive();
            }
            
            this.owner.adapter.selectedPosition = this.owner.selectedPageIndex;
            
            this.owner.activePageIndex = this.owner.selectedPageIndex;
            
            final int listSize = this.owner.pageListeners.size();
            for (int i = 0; i < listSize; i++) {
                final PageEventListener l = 
                        this.owner.pageListeners.get(i);
                // Each listener runs inside its own try block, so one failure does not stop the
                // rest.
                try {
                    l.onPageSelected(this.owner.activePageIndex);
                } catch (Exception e) {
                }
            }
        }
        
        if (this.owner.indicatorEnabled) {
            // The indicator stays hidden during any drag or settle and reappears only when the
            // pager is idle.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                this.owner.indicatorView.setVisibility(View.VISIBLE);
            } else {
                this.owner.indicatorView.setVisibility(View.GONE);
            }
        }
        
        final int listSize = this.owner.pageListeners.size();
        for (int i = 0; i < listSize; i++) {
            final PageEventListener l = this.owner.pageListeners.get(i);
            try {
                l.onPageScrollStateChanged(state);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        this.owner.selectedPageIndex = position;
        this.owner.pageSelector.select(this.owner.selectedPageIndex);
    }
}
