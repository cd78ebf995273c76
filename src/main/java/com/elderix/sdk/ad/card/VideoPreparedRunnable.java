/*
 * Runs VideoCardView.handlePrepared for the card on the handler thread, reporting any exception
 * instead of throwing it.
 */
package com.elderix.sdk.ad.card;

import com.elderix.sdk.util.ErrorReporter;

class VideoPreparedRunnable implements Runnable {
    VideoPreparedRunnable(final VideoPreparedListener videopreparedlistener) {
        owner = videopreparedlistener;
    }

    @Override
    public void run() {
        try {
            VideoCardView.handlePrepared(owner.owner);
        }
        catch(final Exception exception) {
            ErrorReporter.report(exception);
        }
    }

    final VideoPreparedListener owner;
}
