/*
 * Reveals an end card over the playing video once playback reaches the page's presentationDelay:
 * the card is pushed down by its own height, made visible and animated back up into place. The
 * owner's ended flag limits this to one slide per page. Progress arrives through the
 * ProgressCallback interface, and the other callbacks are ignored.
 */
package com.elderix.sdk.ad.card;

import android.view.View;

import com.elderix.anim.view.SynchController;
import com.elderix.anim.view.ViewAnimator;

class ProgressTickListener
implements ProgressCallback {

    final EndCardPage owner;

    ProgressTickListener(EndCardPage owner) {
        this.owner = owner;
    }

    public void onStarted() {
    }

    public void onPaused() {
    }

    public void onCompleted() {
    }

    public void onProgress(int progress) {
        // All four conditions must hold; with presentationDelay 5000, a tick at 4800 does nothing
        // and the first tick at 5000 or later triggers the slide.
        if (this.owner.videoManager != null && this.owner.videoManager.isPlaying(this.owner.uniqueId) && progress >= this.owner.presentationDelay && !this.owner.ended) {
            final int offset = this.owner.getEndCardHeight();
            // The card is hidden while the offset is applied and shown again already offset, so
            // the slide starts from below.
            this.owner.endCard.setVisibility(View.GONE);
            ViewAnimator.setTranslationY(this.owner.endCard, offset);
            this.owner.endCard.setVisibility(View.VISIBLE);
            // Slide the end card in from below.
            SynchController.animate(this.owner.endCard).translationYBy(- offset).setDuration(1000L).setListener(new android.animation.Animator.AnimatorListener(){

                @Override
                public void onAnimationCancel(android.animation.Animator animation) {
                    ViewAnimator.setTranslationY(ProgressTickListener.this.owner.endCard, - offset);
                }

                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                }

                @Override
                public void onAnimationRepeat(android.animation.Animator animation) {
                }

                @Override
                public void onAnimationStart(android.animation.Animator animation) {
                }
            });
            // Set right away rather than when the animation ends, so ticks that arrive during the
            // slide do not start it again.
            this.owner.ended = true;
        }
    }

}
