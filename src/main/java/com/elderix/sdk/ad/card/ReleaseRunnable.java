/*
 * Runs on the handler after playback finishes. It resets the end tracker and restarts it when auto
 * play is allowed, then resets the start tracker. Any exception goes to the error reporter.
 */
package com.elderix.sdk.ad.card;

import com.elderix.sdk.util.ErrorReporter;

class ReleaseRunnable implements Runnable
{
    final VideoLoadCallback owner;

    ReleaseRunnable(VideoLoadCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        try
        {
            // owner.owner.owner walks from the VideoLoadCallback to its VideoLoadRunnable and then
            // to the ExpandableVideoAd that owns both trackers.
            if (this.owner.owner.owner.endTracker != null)
            {
                this.owner.owner.owner.endTracker.reset();

                if (this.owner.owner.owner.canAutoPlay())
                    this.owner.owner.owner.endTracker.start();
            }

            if (this.owner.owner.owner.startTracker != null)
                this.owner.owner.owner.startTracker.reset();
        }
        catch (Exception e)
        {
            ErrorReporter.report(e);
        }
    }
}
