/*
 * Listener for the second half of an end-card flip. Every callback is empty, so it only keeps a
 * link back to the SlideshowFlipListener that created it.
 */
package com.elderix.sdk.ad.card;

import android.animation.Animator;

class SlideshowFlipEndListener implements Animator.AnimatorListener {

    final SlideshowFlipListener flipListener;

    SlideshowFlipEndListener(SlideshowFlipListener slideshowFlipListener) {
        this.flipListener = slideshowFlipListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
