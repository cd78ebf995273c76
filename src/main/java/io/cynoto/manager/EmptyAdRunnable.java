package io.cynoto.manager;

/**
 * Posted for source 3 ads: shows the home activity's banner.
 */
class EmptyAdRunnable implements Runnable {

    final HomeAdCallback owner;

    EmptyAdRunnable(HomeAdCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.activity.showAdView();
    }

}
