/*
 * Replay handler for a countdown page: it notifies the optional callback, resets the page through
 * onUnmuted, notifies the optional control listener, and restarts playback last, so both listeners
 * hear of the replay before playback begins.
 */
package com.elderix.sdk.ad.card;

import android.view.View;

class ReplayClickListener
implements View.OnClickListener {

    final CountdownPage owner;

    ReplayClickListener(CountdownPage countdownPage) {
        this.owner = countdownPage;
    }

    public void onClick(View view) {
        if (this.owner.callback != null) {
            this.owner.callback.onReplay();
        }
        this.owner.onUnmuted();
        if (this.owner.controlListener != null) {
            this.owner.controlListener.onReplay();
        }
        this.owner.startPlayback();
    }

}
