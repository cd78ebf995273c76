/*
 * Runnable that stops the owner's video playback on the handler thread, reporting any exception to
 * the error reporter so it does not escape into the looper.
 */
package com.elderix.sdk.ad.card;

import com.elderix.sdk.util.ErrorReporter;

class DeferredShowRunnable implements Runnable
{
    final ExpandableVideoAd owner;

    DeferredShowRunnable(ExpandableVideoAd owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        try
        {
            this.owner.stopPlayback();
        }
        catch (Exception e)
        {
            ErrorReporter.report(e);
        }
    }
}
