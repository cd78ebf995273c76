/*
 * Animator listener that sets one view to GONE when its animation ends; the other callbacks do
 * nothing.
 */
package com.elderix.sdk.ad.card;

import android.view.View;

import android.animation.Animator;


class GoneOnAnimationEndListener implements Animator.AnimatorListener {
    GoneOnAnimationEndListener(final ImageSwitchListener imageswitchlistener, final View view) {
        outer = imageswitchlistener;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(final Animator animation) {
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        // GONE also takes the view out of layout, unlike the INVISIBLE used by the slideshow
        // listeners.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(final Animator animation) {
    }

    @Override
    public void onAnimationStart(final Animator animation) {
    }

    final ImageSwitchListener outer;

    private final View view;
}
