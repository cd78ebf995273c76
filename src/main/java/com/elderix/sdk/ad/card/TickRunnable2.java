/*
 * Repeating task that sends progress 0 to each tick listener of the banner ad view and re-posts
 * the owner's tickRunnable every 100 ms; it stops once the handler is null.
 */
package com.elderix.sdk.ad.card;

class TickRunnable2
implements Runnable {

    final BannerAdView owner;

    TickRunnable2(BannerAdView bannerAdView) {
        this.owner = bannerAdView;
    }

    @Override
    public void run() {
        if (this.owner.handler != null) {
            for (ProgressCallback progressCallback : this.owner.tickListeners) {
                progressCallback.onProgress(0);
            }
            this.owner.handler.postDelayed(this.owner.tickRunnable, 100L);
        }
    }

}
