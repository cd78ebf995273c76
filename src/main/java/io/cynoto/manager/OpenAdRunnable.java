/*
 * Posted for source 2 home ads, it initialises a banner on whichever activity AppState reports as
 * current when it runs.
 */
package io.cynoto.manager;

import io.cynoto.app.AppState;
import io.cynoto.util.BannerAds;

class OpenAdRunnable implements Runnable {

    final HomeAdCallback owner;

    OpenAdRunnable(HomeAdCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BannerAds.initBanner(AppState.getCurrentActivity());
    }

}
