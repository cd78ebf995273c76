package com.elderix.sdk.ad.card;

/**
 * While the web ad is running, tells its tick listeners the time it has been up, every 100 ms.
 */
class RefreshRunnable implements Runnable {

    final SkippableWebAd owner;
    private int elapsed = 0;

    RefreshRunnable(SkippableWebAd owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.handler != null) {
            this.elapsed += 100;
            for (ProgressCallback l : this.owner.tickListeners) {
                l.onProgress(this.elapsed);
            }
            this.owner.handler.postDelayed(this, 100L);
        }
    }
}
