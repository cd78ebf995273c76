/*
 * Gesture listener that shows the overlay ad's controls on open and hides them on close or
 * dismiss, ignores cancel, and passes a tap on to the given layout's click handling.
 */
package com.elderix.sdk.ad.card;

import android.view.View;
import android.widget.RelativeLayout;

import com.elderix.sdk.ui.ad.widget.GestureListener;

class OverlayListener implements GestureListener
{
    final OverlayAdView owner;
    private final RelativeLayout layout;

    OverlayListener(final OverlayAdView owner, final RelativeLayout layout)
    {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void onOpen(View view)
    {
        this.owner.showControls();
    }

    @Override
    public void onClose(View view)
    {
        this.owner.hideControls();
    }

    @Override
    public void onCancel(View view)
    {

    }

    @Override
    public void onDismiss(View view)
    {
        this.owner.hideControls();
    }

    @Override
    public void onClick(View view)
    {
        // Calling performClick on the layout makes a tap caught by the gesture layer run the
        // layout's own click listener.
        this.layout.performClick();
    }
}
