/*
 * Tick loop of the video card: it reads the playback position once, passes it to every tick
 * listener, then reposts playRunnable after 15 ms.
 */
package com.elderix.sdk.ad.card;

import java.util.Iterator;

class ProgressNotifyRunnable implements Runnable {
    ProgressNotifyRunnable(final VideoCardView videocardview) {
        owner = videocardview;
    }

    @Override
    public void run() {
        // adConfig and tickListeners are used without null checks, so this must only run after
        // both are set.
        final int i = owner.adConfig.getCurrentPosition();
        final Iterator iterator = owner.tickListeners.iterator();
        do {
            if(!iterator.hasNext()) break;

            final ProgressCallback progresscallback = (ProgressCallback) iterator
                    .next();
            progresscallback.onProgress(i);
        } while(true);
        // The loop continues until a stop removes playRunnable or the handler is gone.
        if(owner.handler != null) owner.handler.postDelayed(owner.playRunnable, 15L);
    }

    final VideoCardView owner;
}
