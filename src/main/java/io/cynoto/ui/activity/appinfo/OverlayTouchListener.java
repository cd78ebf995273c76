/*
 * Touch listener on the overflow menu's background that hides the three overlay views, reaching
 * the activity through the menu listener that installed it.
 */
package io.cynoto.ui.activity.appinfo;

import android.view.MotionEvent;
import android.view.View;

class OverlayTouchListener implements View.OnTouchListener {

    final AppInfoMenuListener parent;

    OverlayTouchListener(AppInfoMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (parent.activity.mBackGround.getVisibility() == View.VISIBLE) {
            parent.activity.mBackGround.setVisibility(View.GONE);
            parent.activity.mArrows.setVisibility(View.GONE);
            parent.activity.mOverFlow.setVisibility(View.GONE);
        }

        // Returning true consumes every touch, so touches on the background never pass to views
        // behind it.
        return true;
    }
}
