/*
 * Advances the owner's pager one page with an animated swipe, then schedules itself again, so
 * repeated runs walk forward until they reach the last page or an active page.
 */
package com.elderix.sdk.interstitial.pager;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdStateUtil;

class AutoSwipeTask implements Runnable {
    
    final InterstitialPagerView owner;
    
    AutoSwipeTask(InterstitialPagerView owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        if (this.owner.viewPager == null) {
            return;
        }
        if (this.owner.adapter == null || this.owner.adapter.getCount() == 0) {
            return;
        }

        // With three pages, index 2 is never advanced. A page whose ad state is active also halts
        // the chain, because scheduleAutoSwipe is only called after a swipe happens.
        if (this.owner.activePageIndex != this.owner.adapter.getCount() - 1) {
            if (!AdStateUtil.isActive(this.owner.adList.get(this.owner.activePageIndex).getState())) {
                this.owner.viewPager.setSwipeSpeed(250);
                this.owner.viewPager.setCurrentItem(this.owner.activePageIndex + 1, true);
                this.owner.scheduleAutoSwipe();
            }
        }
    }
}
