/*
 * Listens to a collapsing card's animation: when the animation ends, the card's playback starts,
 * and when it is cancelled, the collapsed view is set straight to the stored Y translation
 * instead.
 */
package com.elderix.sdk.ad.card;

import com.elderix.anim.view.ViewAnimator;

class CollapseAnimListener
implements android.animation.Animator.AnimatorListener {

    final CollapsibleCard owner;
    /**
     * Y translation applied to the collapsed view on cancel; it is fixed when the listener is
     * built.
     */
    private final int position;

    CollapseAnimListener(CollapsibleCard owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onAnimationCancel(android.animation.Animator animation) {
        ViewAnimator.setTranslationY(this.owner.card.collapsedView, this.position);
    }

    public void onAnimationEnd(android.animation.Animator animation) {
        this.owner.card.startPlayback();
    }

    public void onAnimationRepeat(android.animation.Animator animation) {
    }

    public void onAnimationStart(android.animation.Animator animation) {
    }
}
