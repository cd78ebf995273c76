/*
 * Each run reads the video position once and pushes that same value to every tick listener of the
 * banner video ad, then re-posts the owner's startRunnable 500 ms later while a handler exists.
 */
package com.elderix.sdk.ad.card;

class ProgressUpdateRunnable2
implements Runnable {

    final BannerVideoAd owner;

    ProgressUpdateRunnable2(BannerVideoAd bannerVideoAd) {
        this.owner = bannerVideoAd;
    }

    @Override
    public void run() {
        // Needs a non-null videoManager, since it is read before any check.
        int position = this.owner.videoManager.getCurrentPosition();
        for (ProgressCallback progressCallback : this.owner.tickListeners) {
            progressCallback.onProgress(position);
        }
        if (this.owner.handler != null) {
            this.owner.handler.postDelayed(this.owner.startRunnable, 500L);
        }
    }

}
