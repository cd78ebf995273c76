/*
 * Gives the VideoAppCardView download button a pressed look. It shows the pressed image on
 * ACTION_DOWN (0) and the normal image on ACTION_UP (1) or ACTION_CANCEL (3). Only ACTION_UP also
 * passes the touch to the card's click listener as a click. Every event, moves included, is
 * consumed by returning true.
 */
package com.elderix.sdk.ad.card;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class DownloadButtonTouchListener2 implements View.OnTouchListener {

    final VideoAppCardView card;

    DownloadButtonTouchListener2(VideoAppCardView cardView) {
        this.card = cardView;
    }

    @Override
    public boolean onTouch(View ctaLayout, MotionEvent e) {
        switch (e.getAction()) {
            case 0:
                ((RelativeLayout) ctaLayout).setBackgroundDrawable(this.card.displayInfo.getDrawable("btn_download_at.jpg"));
                break;
            case 1:
                ((RelativeLayout) ctaLayout).setBackgroundDrawable(this.card.displayInfo.getDrawable("btn_download_nm.jpg"));
                this.card.clickListener.onClick(ctaLayout);
                break;
            case 3:
                ((RelativeLayout) ctaLayout).setBackgroundDrawable(this.card.displayInfo.getDrawable("btn_download_nm.jpg"));
                break;
        }
        return true;
    }
}
