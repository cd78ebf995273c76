/*
 * Starts or restarts this ad's video. It stops any current playback under the same uniqueId, then
 * asks the video manager to play the local video file on the owner's surface, passing the owner's
 * listeners and a VideoLoadCallback that runs when playback finishes.
 */
package com.elderix.sdk.ad.card;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.util.ImageStorage;

class VideoLoadRunnable implements Runnable
{
    final ExpandableVideoAd owner;

    VideoLoadRunnable(ExpandableVideoAd owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        // Needs both a manager and a surface; VideoSurfaceListener sets the surface once the
        // texture is ready, so a run before that does nothing.
        if (this.owner.videoManager != null && this.owner.surface != null)
        {
            if (this.owner.videoManager.isPlaying(this.owner.uniqueId))
                this.owner.videoManager.stop(this.owner.uniqueId);

            // The ad data must hold a VideoCreative for the VIDEO component, or the cast throws.
            final AdData.VideoCreative videoCreative = (AdData.VideoCreative)this.owner.adData.getComponent(AdData.AdComponent.VIDEO);

            this.owner.videoManager.play(
                    this.owner.uniqueId,
                    this.owner.videoUrl,
                    this.owner.adData,
                    this.owner.position,
                    this.owner.surface,
                    this.owner.audioEnabled ? 0.0f : 1.0f,
                    ImageStorage.getInstance(this.owner.activity).getRootPath() + videoCreative.getFileName(),
                    this.owner.canAutoPlay(),
                    this.owner.preparedListener,
                    this.owner.completionListener,
                    this.owner.errorListener,
                    new VideoLoadCallback(this)
            );
        }
    }
}
