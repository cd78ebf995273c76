/*
 * Polls the video manager until the banner ad's video is both playing and past position 100, then
 * reports the content ready; until then it re-posts itself every 33 ms.
 */
package com.elderix.sdk.ad.card;

class ProgressCheckRunnable
implements Runnable {

    final BannerVideoAd owner;

    ProgressCheckRunnable(BannerVideoAd bannerVideoAd) {
        this.owner = bannerVideoAd;
    }

    @Override
    public void run() {
        // Polling stops for good once the ad stops playing or loses its video manager or handler.
        if (this.owner.videoManager != null && this.owner.handler != null && this.owner.playing) {
            // Wait until playback has actually advanced before reporting the content as ready.
            if (this.owner.videoManager.isPlaying(this.owner.uniqueId) && this.owner.videoManager.getCurrentPosition() > 100) {
                this.owner.onContentReady();
            } else {
                this.owner.handler.postDelayed(this.owner.progressCheckRunnable, 33L);
            }
        }
    }

}
