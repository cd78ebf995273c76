package com.elderix.sdk.ad.card;

import android.view.View;

import com.elderix.lib.animation.Animation;
import com.elderix.lib.animation.Animation.AnimationListener;

/**
 * Makes the view VISIBLE (0) at animation start, so the first frame is seen. Cancel, end and
 * repeat are ignored.
 */
class ShowOnAnimationStartListenerAlt implements AnimationListener {
  ShowOnAnimationStartListenerAlt(final SlideshowCard2 slideshowcard2, final View view) {
    owner = slideshowcard2;
    this.view = view;
  }

  @Override
  public void onAnimationCancel(final Animation animation) {
  }

  @Override
  public void onAnimationEnd(final Animation animation) {
  }

  @Override
  public void onAnimationRepeat(final Animation animation) {
  }

  @Override
  public void onAnimationStart(final Animation animation) {
    view.setVisibility(0);
  }

  final SlideshowCard2 owner;

  private final View view;
}
