/*
 * Slide animation listener that drives the carousel loop: at start it cross-fades the current
 * slide into the next, and at end it advances the index and scroll offset, wraps back to the first
 * slide, and schedules the next advance after the dwell time.
 */
package com.elderix.sdk.ad.card;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

class SlideAnimationListener implements Animation.AnimationListener
{
    final SlideRunnable owner;
    private final View view;

    SlideAnimationListener(final SlideRunnable owner, final View view)
    {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        // owner.owner is the SlidingAdView that holds the slide index, the offset and the slide
        // list.
        this.owner.owner.crossFade(this.owner.owner.slideIndex, this.owner.owner.slideIndex + 1);
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // For example, with three slides and a width of 300, the index goes 0 to 1 with offset
        // 300, then 1 to 2 with offset 600. Since 2 + 1 equals 3, both are reset to 0.
        this.owner.owner.slideIndex += 1;
        this.owner.owner.scrollOffset += this.owner.owner.slideWidth;

        // Wrap around to the first slide once the last one is reached
        if (this.owner.owner.slideIndex + 1 == this.owner.owner.slides.size())
        {
            // Clearing the left margin and requesting a new layout moves the strip back to its
            // start position.
            final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)this.view.getLayoutParams();
            lp.leftMargin = 0;

            this.owner.owner.slideIndex = 0;
            this.owner.owner.scrollOffset = 0;

            this.view.requestLayout();
            this.view.invalidate();
        }

        // Posting after every slide, wrap or not, keeps the carousel running until the handler
        // stops running it.
        this.owner.owner.handler.postDelayed(this.owner.owner.advanceRunnable, this.owner.owner.dwellTime);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }
}
