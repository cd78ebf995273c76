/*
 * Waits until the owner's video has really started: it checks about every 33 ms and calls onShown
 * once this ad is playing and past 100 ms.
 */
package com.elderix.sdk.ad.card;

class ProgressPollRunnable implements Runnable
{
    final ExpandableVideoAd owner;

    ProgressPollRunnable(ExpandableVideoAd owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        // If the owner is detached or has lost its manager or handler, the loop stops without
        // calling onShown.
        if (this.owner.videoManager != null && this.owner.handler != null && this.owner.attached)
        {
            // Requiring more than 100 ms of playback makes sure frames have been drawn, not just
            // that play was requested.
            final boolean shouldShow = this.owner.videoManager.isPlaying(this.owner.uniqueId) && this.owner.videoManager.getCurrentPosition() > 100;

            if (shouldShow)
                this.owner.onShown();
            else
                this.owner.handler.postDelayed(this.owner.progressTask, 33);
        }
    }
}
