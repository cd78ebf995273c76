/*
 * Handles the middle of a two-stage Y-axis flip between end cards. At start it hides the incoming
 * view and pre-rotates it to 90°. When the outgoing view's turn ends, the outgoing view is hidden
 * and reset to 0°, the incoming view is shown, and an 800 ms rotation by -90° is prepared to bring
 * it from 90° back to 0°. On cancel, the outgoing view returns to 0° and the incoming one is left
 * hidden at -90°.
 */
package com.elderix.sdk.ad.card;

import android.view.View;

import android.animation.Animator;
import com.elderix.anim.view.SynchController;
import com.elderix.anim.view.ViewAnimator;

class SlideshowFlipListener implements Animator.AnimatorListener {

    private final View nextView;

    private final View previousView;

    final SlideshowProgressListener progressListener;

    SlideshowFlipListener(SlideshowProgressListener slideshowProgressListener, View imageView, View lastImageView) {
        this.progressListener = slideshowProgressListener;
        this.nextView = imageView;
        this.previousView = lastImageView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.previousView.setVisibility(View.GONE);
        ViewAnimator.setRotationY(this.previousView, 0.0f);
        this.nextView.setVisibility(View.VISIBLE);
        // The new animation replaces the card's synchController, so later progress updates refer
        // to this stage.
        this.progressListener.card.synchController = SynchController.animate(this.nextView).rotationYBy(-90.0f).setDuration(800L).setListener(new SlideshowFlipEndListener(this));
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.nextView.setVisibility(View.GONE);
        ViewAnimator.setRotationY(this.nextView, 90.0f);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        ViewAnimator.setRotationY(this.previousView, 0.0f);
        this.nextView.setVisibility(View.GONE);
        ViewAnimator.setRotationY(this.nextView, -90.0f);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
