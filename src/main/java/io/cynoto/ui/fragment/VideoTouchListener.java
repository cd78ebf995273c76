package io.cynoto.ui.fragment;

import android.view.MotionEvent;

import io.cynoto.ui.activity.HomeActivity;

/** Hands the home screen's touches to the video page, which slides its header out or in. */
class VideoTouchListener implements HomeActivity.MyOnTouchListener {

    final VideoFragment fragment;

    VideoTouchListener(final VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(MotionEvent ev) {
        return fragment.handleTouch(ev);
    }
}
