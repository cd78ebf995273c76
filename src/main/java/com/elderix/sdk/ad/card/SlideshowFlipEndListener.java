package com.elderix.sdk.ad.card;

import com.elderix.anim.core.AnimatorBase;

/**
 * Listens to the last turn-in of the flip. All its callbacks are empty, so nothing follows the
 * final card.
 */
class SlideshowFlipEndListener implements AnimatorBase.Listener {

    final SlideshowFlipListener flipListener;

    SlideshowFlipEndListener(SlideshowFlipListener slideshowFlipListener) {
        this.flipListener = slideshowFlipListener;
    }

    @Override
    public void onAnimationEnd(AnimatorBase animation) {
    }

    @Override
    public void onAnimationStart(AnimatorBase animation) {
    }

    @Override
    public void onAnimationCancel(AnimatorBase animation) {
    }

    @Override
    public void onAnimationRepeat(AnimatorBase animation) {
    }
}
