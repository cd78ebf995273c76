/*
 * Click listener that flips the owner's audioEnabled flag and then notifies the callback and the
 * owner's mute or unmute hook.
 */
package com.elderix.sdk.ad.card;

import android.view.View;

class MuteClickListener implements View.OnClickListener
{
    final ExpandableVideoAd owner;

    MuteClickListener(final ExpandableVideoAd owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        // A click is acted on when there is no video manager or when this ad's own video, matched
        // by uniqueId, is playing; otherwise it is ignored.
        if (this.owner.videoManager == null || this.owner.videoManager.isPlaying(this.owner.uniqueId))
        {
            // When the flipped flag is true the mute path runs. VideoLoadRunnable reads the same
            // flag and passes volume 0.0 when it is true.
            this.owner.audioEnabled = !this.owner.audioEnabled;

            if (this.owner.audioEnabled)
            {
                if (this.owner.callback != null)
                    this.owner.callback.onMute();

                this.owner.onMuted();
            }
            else
            {
                if (this.owner.callback != null)
                    this.owner.callback.onUnmute();

                this.owner.onUnmuted();
            }
        }
    }
}
