package com.elderix.sdk.ad.card;

import android.view.View;

import com.elderix.lib.animation.Animation;
import com.elderix.lib.animation.Animation.AnimationListener;

/**
 * Makes the view INVISIBLE (4) once its animation ends, keeping its layout space. Cancel, repeat
 * and start are ignored.
 */
class InvisibleOnAnimationEndListenerAlt implements AnimationListener {
  InvisibleOnAnimationEndListenerAlt(final SlideshowCard2 slideshowcard2, final View view) {
    owner = slideshowcard2;
    this.view = view;
  }

  @Override
  public void onAnimationCancel(final Animation animation) {
  }

  @Override
  public void onAnimationEnd(final Animation animation) {
    view.setVisibility(4);
  }

  @Override
  public void onAnimationRepeat(final Animation animation) {
  }

  @Override
  public void onAnimationStart(final Animation animation) {
  }

  final SlideshowCard2 owner;

  private final View view;
}
