/*
 * Playback callback that, when playback finishes, posts a ReleaseRunnable to the owner's handler
 * so the trackers are reset on the main thread; it is skipped once the handler is null.
 */
package com.elderix.sdk.ad.card;

import com.elderix.sdk.adrequest.PlaybackCallback;

class VideoLoadCallback implements PlaybackCallback
{
    final VideoLoadRunnable owner;

    VideoLoadCallback(VideoLoadRunnable owner)
    {
        this.owner = owner;
    }

    @Override
    public void onFinished()
    {
        if (this.owner.owner.handler != null)
            this.owner.owner.handler.post(new ReleaseRunnable(this));
    }
}
