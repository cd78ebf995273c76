/*
 * Animator listener that makes its view VISIBLE as soon as the animation starts, so a fade-in is
 * seen from its first frame.
 */
package com.elderix.sdk.ad.card;

import android.view.View;

import android.animation.Animator;

class ShowOnStartListener implements Animator.AnimatorListener
{
    final PollingAdView owner;
    private final View view;

    ShowOnStartListener(final PollingAdView owner, final View view)
    {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator anim)
    {
        this.view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator anim)
    {

    }

    @Override
    public void onAnimationCancel(Animator anim)
    {

    }

    @Override
    public void onAnimationRepeat(Animator anim)
    {

    }
}
