/*
 * Animator listener for SlideshowCard2 that sets one view to INVISIBLE when its animation ends;
 * the other callbacks do nothing.
 */
package com.elderix.sdk.ad.card;

import android.view.View;

import android.animation.Animator;


class InvisibleOnAnimationEndListenerAlt implements Animator.AnimatorListener {
  InvisibleOnAnimationEndListenerAlt(final SlideshowCard2 slideshowcard2, final View view) {
    owner = slideshowcard2;
    this.view = view;
  }

  @Override
  public void onAnimationCancel(final Animator animation) {
  }

  @Override
  public void onAnimationEnd(final Animator animation) {
    // INVISIBLE keeps the view's layout space, so siblings do not shift when it hides.
    view.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onAnimationRepeat(final Animator animation) {
  }

  @Override
  public void onAnimationStart(final Animator animation) {
  }

  final SlideshowCard2 owner;

  private final View view;
}
