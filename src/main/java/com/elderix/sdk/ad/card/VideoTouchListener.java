/*
 * Touch listener on the rotated video layer that toggles mute on touch-down while the ad is
 * enabled and rotated, that is, when orientation is not "NONE".
 */
package com.elderix.sdk.ad.card;

import android.view.MotionEvent;
import android.view.View;

class VideoTouchListener implements View.OnTouchListener
{
    final VideoLayerFactory owner;

    VideoTouchListener(VideoLayerFactory owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        if ((event.getAction() == MotionEvent.ACTION_DOWN) &&
                this.owner.owner.enabled &&
                !this.owner.owner.orientation.equals("NONE"))
        {
            this.owner.owner.audioToggleListener.onClick(v);
        }

        // Returns false so the touch keeps going to other handlers, such as the gesture layer.
        return false;
    }
}
