/*
 * Animator listener for a sliding ad that forces its view to full opacity when the animation ends;
 * the start, cancel and repeat events are ignored.
 */
package com.elderix.sdk.ad.card;

import android.view.View;

import android.animation.Animator;
import com.elderix.anim.view.ViewAnimator;

class FadeInListener implements Animator.AnimatorListener
{
    final SlidingAdView owner;
    private final View view;

    FadeInListener(final SlidingAdView owner, final View view)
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
        // Pins alpha at 1.0 so the view ends fully opaque. A cancelled animation does not reach
        // this path.
        ViewAnimator.setAlpha(this.view, 1.0f);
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
