/*
 * Gesture listener for a RippleView. A long press starts the ripple animation at the press point
 * and sends a click event flagged true.
 */
package io.cynoto.ui.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class RippleGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RippleView view;

    RippleGestureListener(RippleView view) {
        this.view = view;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        super.onLongPress(event);
        this.view.animateRipple(event);
        this.view.sendClickEvent(true);
    }

    /**
     * Single taps are consumed by returning true, but they start nothing here.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return true;
    }
}
