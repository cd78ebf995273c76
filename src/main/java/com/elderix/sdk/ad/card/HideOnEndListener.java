/*
 * Animator listener that makes its view INVISIBLE once the animation ends, so a fade-out finishes
 * with the view hidden but still taking up layout space.
 */
package com.elderix.sdk.ad.card;

import android.view.View;

import android.animation.Animator;

class HideOnEndListener implements Animator.AnimatorListener
{
    final PollingAdView owner;
    private final View view;

    HideOnEndListener(final PollingAdView owner, final View view)
    {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator anim)
    {

    }

    @Override
    public void onAnimationEnd(Animator anim)
    {
        // INVISIBLE rather than GONE keeps the view's space in the layout, so the rest of the
        // layout does not shift.
        this.view.setVisibility(View.INVISIBLE);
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
