/*
 * Posted task that stops the card's video, reporting any exception to ErrorReporter instead of
 * letting it reach the handler's looper.
 */
package com.elderix.sdk.ad.card;

import com.elderix.sdk.util.ErrorReporter;

class ProgressUpdateRunnable3 implements Runnable {
    ProgressUpdateRunnable3(final VideoCardView videocardview) {
        owner = videocardview;
    }

    @Override
    public void run() {
        try {
            owner.stopVideo();
        }
        catch(final Exception exception) {
            ErrorReporter.report(exception);
        }
    }

    final VideoCardView owner;
}
