/*
 * Animator listener that makes a view VISIBLE when its animation starts, so the view is shown for
 * the whole animation.
 */
package com.elderix.sdk.ad.card;

import android.view.View;

import android.animation.Animator;


class ShowOnAnimationStartListener implements Animator.AnimatorListener {
    ShowOnAnimationStartListener(final SlideshowCard slideshowcard, final View view) {
        owner = slideshowcard;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(final Animator animation) {
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
    }

    @Override
    public void onAnimationRepeat(final Animator animation) {
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        // Setting visibility at start rather than end lets the incoming view appear while it
        // animates.
        view.setVisibility(View.VISIBLE);
    }

    final SlideshowCard owner;

    private final View view;
}
