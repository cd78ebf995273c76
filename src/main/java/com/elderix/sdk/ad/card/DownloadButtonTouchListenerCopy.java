package com.elderix.sdk.ad.card;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Same pressed and normal background swap as the download button listener. The click fires only on
 * ACTION_UP, and the view must be a RelativeLayout.
 */
class DownloadButtonTouchListenerCopy implements View.OnTouchListener {
    DownloadButtonTouchListenerCopy(final ExpandableAppCard expandableappcard) {
        owner = expandableappcard;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionevent) {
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
        // Consuming ACTION_DOWN is required to keep receiving the UP or CANCEL that restores the
        // normal image.
        return true;
    }

    final ExpandableAppCard owner;
}
