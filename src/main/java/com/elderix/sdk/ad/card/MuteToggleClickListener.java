/*
 * Click handler for a countdown page's mute button: it flips the page's muted flag, tells the
 * optional callback through onMute or onUnmute, applies the change through onMuted or onUnmuted,
 * and last notifies the optional control listener.
 */
package com.elderix.sdk.ad.card;

import android.view.View;

class MuteToggleClickListener
implements View.OnClickListener {

    final CountdownPage owner;

    MuteToggleClickListener(CountdownPage countdownPage) {
        this.owner = countdownPage;
    }

    public void onClick(View view) {
        // The toggle is ignored while a video manager exists but is not playing this page's video;
        // with no manager at all, every click toggles.
        if (this.owner.videoManager == null || this.owner.videoManager.isPlaying(this.owner.uniqueId)) {
            this.owner.muted = !this.owner.muted;
            if (this.owner.muted) {
                if (this.owner.callback != null) {
                    this.owner.callback.onMute();
                }
                this.owner.onMuted();
            } else {
                if (this.owner.callback != null) {
                    this.owner.callback.onUnmute();
                }
                this.owner.onUnmuted();
            }
            if (this.owner.controlListener != null) {
                this.owner.controlListener.onMuteChanged();
            }
        }
    }

}
