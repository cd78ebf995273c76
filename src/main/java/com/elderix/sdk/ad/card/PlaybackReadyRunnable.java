/*
 * Resets the card's progress bar and action bar after playback setup, reaching the card through
 * the callback and the play runnable.
 */
package com.elderix.sdk.ad.card;

import com.elderix.sdk.util.ErrorReporter;

class PlaybackReadyRunnable implements Runnable {
    PlaybackReadyRunnable(final PlaybackReadyCallback playbackreadycallback) {
        owner = playbackreadycallback;
    }

    @Override
    public void run() {
        // Any exception is reported and swallowed so it does not escape into the handler's looper.
        try {
            if(owner.owner.owner.progressBar != null) {
                owner.owner.owner.progressBar.reset();
                // The bar restarts only when the card may auto-play; otherwise it stays reset.
                if(owner.owner.owner.canAutoPlay()) owner.owner.owner.progressBar.start();
            }
            if(owner.owner.owner.actionBar != null) owner.owner.owner.actionBar.reset();
        }
        catch(final Exception exception) {
            ErrorReporter.report(exception);
        }
    }

    final PlaybackReadyCallback owner;
}
