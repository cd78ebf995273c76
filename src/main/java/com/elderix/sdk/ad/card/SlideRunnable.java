/*
 * Runnable for one carousel step: it builds a SlideAnimation from the owner's current width,
 * offset and duration and starts it on the slide container, with a SlideAnimationListener attached
 * to move the state forward and schedule the next step.
 */
package com.elderix.sdk.ad.card;

import android.view.View;
import android.widget.RelativeLayout;

class SlideRunnable implements Runnable
{
    final SlidingAdView owner;

    SlideRunnable(final SlidingAdView owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        // Skips the step once the owner's activity is null.
        if (this.owner.activity != null)
        {
            final View v = this.owner.slideContainer.getChildAt(0);
            // Clears any animation left on the first child before the new one starts.
            v.clearAnimation();

            final SlidingAdView.SlideAnimation slide = new SlidingAdView.SlideAnimation(
                    this.owner,
                    (RelativeLayout)v,
                    this.owner.slideWidth,
                    this.owner.scrollOffset,
                    this.owner.duration
            );

            slide.setAnimationListener(new SlideAnimationListener(this, v));

            // The animation runs on the container, while the listener gets the first child, whose
            // margin it resets when the carousel wraps.
            this.owner.slideContainer.startAnimation(slide);
        }
    }
}
