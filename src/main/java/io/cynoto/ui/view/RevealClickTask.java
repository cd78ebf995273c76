/*
 * Runnable that turns a stored touch event into a click on the touch target of a RevealLayout.
 */
package io.cynoto.ui.view;

import android.view.MotionEvent;

class RevealClickTask implements Runnable {
    final RevealLayout layout;

    RevealClickTask(RevealLayout layout) {
	this.layout = layout;
    }

    public MotionEvent event;

    @Override
    public void run() {
	// Clicks only when the target is disabled or not clickable, and only if the event's raw screen
	// point lies inside it. event must be set before run is called.
	if (!this.layout.touchTarget.isEnabled() || !this.layout.touchTarget.isClickable()) {
	    if (this.layout.isTouchInView(this.layout.touchTarget, (int) this.event.getRawX(),
		    (int) this.event.getRawY())) {
		this.layout.touchTarget.performClick();
	    }
	}
    }
}
