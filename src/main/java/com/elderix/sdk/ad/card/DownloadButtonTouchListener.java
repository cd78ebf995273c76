/*
 * Gives the expandable app card's download button a pressed look. On touch down the background
 * switches to the pressed image, and on release it returns to the normal image and fires the
 * card's click listener. On cancel it only restores the normal image.
 */
package com.elderix.sdk.ad.card;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class DownloadButtonTouchListener implements View.OnTouchListener {
    DownloadButtonTouchListener(final ExpandableAppCard expandableappcard) {
        owner = expandableappcard;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionevent) {
        // Actions not listed, such as ACTION_MOVE, change nothing, but they are still consumed by
        // the true return.
        switch (motionevent.getAction()) {
            case 0: // ACTION_DOWN
                ((RelativeLayout) view)
                        .setBackgroundDrawable(owner.displayInfo.getDrawable("btn_download_at.jpg"));
                break;

            case 1: // ACTION_UP
                ((RelativeLayout) view)
                        .setBackgroundDrawable(owner.displayInfo.getDrawable("btn_download_nm.jpg"));
                owner.clickListener.onClick(view);
                break;

            case 3: // ACTION_CANCEL
                ((RelativeLayout) view)
                        .setBackgroundDrawable(owner.displayInfo.getDrawable("btn_download_nm.jpg"));
                break;
        }
        // Consuming every event means the view's own click handling never runs, so the click comes
        // only from clickListener on ACTION_UP.
        return true;
    }

    final ExpandableAppCard owner;
}
