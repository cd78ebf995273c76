/*
 * Runs the card's completion handling through VideoCardView.finishPlayback on the handler thread;
 * exceptions are reported and swallowed.
 */
package com.elderix.sdk.ad.card;

import android.media.MediaPlayer;

import com.elderix.sdk.util.ErrorReporter;

class VideoCompletionRunnable implements Runnable {
    VideoCompletionRunnable(final VideoCompletionListener videocompletionlistener,
            final MediaPlayer mediaplayer) {
        owner = videocompletionlistener;
        // Keeps the player from the callback so finishPlayback receives the instance that
        // completed.
        player = mediaplayer;
    }

    @Override
    public void run() {
        try {
            VideoCardView.finishPlayback(owner.owner, player);
        }
        catch(final Exception exception) {
            ErrorReporter.report(exception);
        }
    }

    final VideoCompletionListener owner;

    private final MediaPlayer player;
}
