/*
 * Turns a finger-down on the video into one of two calls. While an ad shows and no earlier ad
 * click is waiting for playback, it is an ad click. Otherwise it is a player click for the event
 * listener.
 */
package com.lanvezo.app.view;

import android.view.MotionEvent;
import android.view.View;

class VideoTouchForwarder implements View.OnTouchListener {
    final VideoViewShell videoViewShell;

    VideoTouchForwarder(VideoViewShell videoViewShell) {
        this.videoViewShell = videoViewShell;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (videoViewShell.showAd && !videoViewShell.isAdClickedAndWaitForStartPlay) {
                // clicked the ad(s)
                videoViewShell.processAdClick();
            } else if (videoViewShell.mPlayerEventListner != null) {
                videoViewShell.mPlayerEventListner.onPlayerClick();
            }
        }

        // Returning false leaves the touch unconsumed, so the view's own touch handling still gets
        // it.
        return false;
    }
}
