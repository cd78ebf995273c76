package io.cynoto.manager;

/**
 * Posted for source 3 ads. Running it does nothing.
 */
class EmptyAdRunnable implements Runnable {

    final HomeAdCallback owner;

    EmptyAdRunnable(HomeAdCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }

}
