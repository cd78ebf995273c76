/*
 * Animator listener for SlideshowCard that hides one view with INVISIBLE when its animation ends;
 * the other callbacks do nothing.
 */
package com.elderix.sdk.ad.card;

import android.view.View;

import android.animation.Animator;


class InvisibleOnAnimationEndListener implements Animator.AnimatorListener {
    InvisibleOnAnimationEndListener(final SlideshowCard slideshowcard, final View view) {
        owner = slideshowcard;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(final Animator animation) {
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        // INVISIBLE keeps the view's layout space, so neighbouring views do not move.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(final Animator animation) {
    }

    @Override
    public void onAnimationStart(final Animator animation) {
    }

    final SlideshowCard owner;

    private final View view;
}
