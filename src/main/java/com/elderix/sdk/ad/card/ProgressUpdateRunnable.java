/*
 * Progress loop that sends the video's current position to every tick listener and reposts the
 * owner's resumeTask after 100 ms.
 */
package com.elderix.sdk.ad.card;

class ProgressUpdateRunnable implements Runnable
{
    final ExpandableVideoAd owner;

    ProgressUpdateRunnable(final ExpandableVideoAd owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        // Reads the position before the loop so that every listener in one tick gets the same
        // value.
        final int progress = this.owner.videoManager.getCurrentPosition();

        if (this.owner.tickListeners != null)
        {
            for (ProgressCallback tickListener : this.owner.tickListeners)
                tickListener.onProgress(progress);
        }

        // A null handler ends the loop.
        if (this.owner.handler != null)
            this.owner.handler.postDelayed(this.owner.resumeTask, 100);
    }
}
