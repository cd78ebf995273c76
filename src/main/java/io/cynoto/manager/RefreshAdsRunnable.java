/*
 * Posted after the configured delay, it starts the next home ad load, and that load schedules
 * another run.
 */
package io.cynoto.manager;

class RefreshAdsRunnable implements Runnable {

    final HomeAdCallback owner;

    RefreshAdsRunnable(HomeAdCallback homeAdCallback) {
        owner = homeAdCallback;
    }

    @Override
    public void run() {
        owner.owner.loadHomeAds();
    }
}
