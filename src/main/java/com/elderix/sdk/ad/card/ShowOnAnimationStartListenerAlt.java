/*
 * Animator listener for SlideshowCard2 that makes a view VISIBLE when its animation starts; the
 * other callbacks do nothing.
 */
package com.elderix.sdk.ad.card;

import android.view.View;

import android.animation.Animator;


class ShowOnAnimationStartListenerAlt implements Animator.AnimatorListener {
  ShowOnAnimationStartListenerAlt(final SlideshowCard2 slideshowcard2, final View view) {
    owner = slideshowcard2;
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
    // Visibility is set at the start so the view is on screen for the whole animation.
    view.setVisibility(View.VISIBLE);
  }

  final SlideshowCard2 owner;

  private final View view;
}
