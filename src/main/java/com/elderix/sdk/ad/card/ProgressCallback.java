package com.elderix.sdk.ad.card;

/**
 * Gets a card's play progress in ms and its show/hide/stop events; the listeners name their
 * start/pause/end hooks either way.
 */
public interface ProgressCallback {
    void onProgress(int progress);

    default void onShow() {
    }

    default void onHide() {
    }

    default void onStop() {
    }

    default void stop() {
        onStop();
    }

    default void onStart() {
    }

    default void onPause() {
    }

    default void onEnd() {
    }
}
