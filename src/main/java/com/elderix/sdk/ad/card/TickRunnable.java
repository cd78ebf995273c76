/*
 * Timer loop that sends a progress of 0 to every tick listener and reposts itself every 100 ms
 * until the owner's handler is null.
 */
package com.elderix.sdk.ad.card;

class TickRunnable implements Runnable
{
    final TickingAdView owner;

    TickRunnable(final TickingAdView owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        // The value is always 0 here, so the listeners rely on their own timing rather than on
        // this argument.
        for (ProgressCallback tickListener : this.owner.tickListeners)
            tickListener.onProgress(0);

        if (this.owner.handler != null)
            this.owner.handler.postDelayed(this.owner.tickRunnable, 100);
    }
}
