/*
 * Gesture listener for the expandable video ad. Open shows the overlay, close and dismiss hide it,
 * and cancel is ignored. A tap goes to the layout first and falls back to the mute toggle.
 */
package com.elderix.sdk.ad.card;

import android.view.View;
import android.widget.RelativeLayout;

import com.elderix.sdk.ui.ad.widget.GestureListener;

class VideoControlsListener implements GestureListener
{
    final ExpandableVideoAd owner;
    private final RelativeLayout layout;

    VideoControlsListener(final ExpandableVideoAd owner, final RelativeLayout layout)
    {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void onOpen(View view)
    {
        this.owner.showOverlay();
    }

    @Override
    public void onClose(View view)
    {
        this.owner.hideOverlay();
    }

    @Override
    public void onCancel(View view)
    {

    }

    @Override
    public void onDismiss(View view)
    {
        this.owner.hideOverlay();
    }

    @Override
    public void onClick(View view)
    {
        // The mute toggle runs only when the layout has no click handler to consume the tap, the
        // ad is enabled, and the video is not rotated (orientation "NONE"). Rotated layers toggle
        // mute through VideoTouchListener instead.
        if (!this.layout.performClick() && this.owner.enabled && this.owner.orientation.equals("NONE"))
        {
            // Regular mute view click if gesture layer click was not handled
            this.owner.audioToggleListener.onClick(view);
        }
    }
}
