/*
 * Drives SlideshowCard's timing by passing the current time to advanceByTime. While that returns
 * true and a handler exists, it reposts advanceRunnable 100 ms later.
 */
package com.elderix.sdk.ad.card;

class PollingRunnable implements Runnable {
    PollingRunnable(final SlideshowCard slideshowcard) {
        owner = slideshowcard;
    }

    @Override
    public void run() {
        final boolean flag;
        // An exception from advanceByTime or the post ends the chain silently, with nothing
        // reported.
        try {
            flag = owner.advanceByTime(System.currentTimeMillis());
            if (flag && owner.handler != null) {
                owner.handler.postDelayed(owner.advanceRunnable, 100L);
            }
        } catch (final Exception exception) {
            return;
        }
        return;
    }

    final SlideshowCard owner;
}
