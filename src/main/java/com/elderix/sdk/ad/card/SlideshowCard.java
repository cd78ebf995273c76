/*
 * Rotates up to three ad images (IMAGE1 to IMAGE3) inside a card by cross-fading between them. The
 * slides are stacked at the same spot over a white spacer with id 100 that anchors the shadows,
 * and only the first slide starts visible. tryStart resets the timing and posts advanceRunnable on
 * the handler after 100 ms, and tryStop removes it. advanceByTime adds up wall-clock time and
 * moves to the next slide after displayTime. The card height comes from IMAGE1's aspect ratio
 * scaled to cardWidth.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elderix.anim.view.SynchController;
import com.elderix.anim.view.ViewAnimator;
import com.elderix.sdk.display.AdConfig.AdConfigKey;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdData.AdComponent;
import com.elderix.sdk.targeting.AdData.AdKey;
import com.elderix.sdk.targeting.AdData.CoverResource;
import com.elderix.sdk.targeting.AdType;

import java.util.ArrayList;

public class SlideshowCard extends BaseCard {

    private static final AdComponent[] SLIDE_COMPONENTS = {AdComponent.IMAGE1, AdComponent.IMAGE2, AdComponent.IMAGE3};

    /**
     * -1 until slides are built; otherwise the position of the visible slide in slideViews.
     */
    protected int currentIndex = -1;

    /**
     * -1 means the next advanceByTime call only records the current time as its starting point.
     */
    protected long lastFrameTime = -1;

    protected long elapsedTime = 0;

    /**
     * Both durations are in milliseconds. The constructor can override them from the ad data and
     * raises negative values to 0.
     */
    protected long displayTime = 3000;

    protected long transitionTime = 500;

    protected View spacerView = null;

    Runnable advanceRunnable = new PollingRunnable(this);

    public SlideshowCard(Activity activity, AdType adType, AdData adData, CardListener cardListener) {
        super(activity, adType, adData, cardListener);
        if (this.adData.hasKey(AdKey.TRANSITION_TIME)) {
            this.transitionTime = (long) this.adData.getNumber(AdKey.TRANSITION_TIME);
        }
        if (this.adData.hasKey(AdKey.DISPLAY_TIME)) {
            this.displayTime = (long) this.adData.getNumber(AdKey.DISPLAY_TIME);
        }
        if (this.transitionTime < 0) {
            this.transitionTime = 0;
        }
        if (this.displayTime < 0) {
            this.displayTime = 0;
        }
    }

    /**
     * Fades the outgoing slide to 0 and the incoming one to 1 at the same time, both over
     * transitionTime.
     */
    private void crossFade(int fromIndex, int toIndex) {
        View view = this.slideViews.get(fromIndex);
        View view2 = this.slideViews.get(toIndex);
        SynchController.animate(view).alpha(0.0f).setDuration(this.transitionTime).setListener(new InvisibleOnAnimationEndListener(this, view)).start();
        SynchController.animate(view2).alpha(1.0f).setDuration(this.transitionTime).setListener(new ShowOnAnimationStartListener(this, view2)).start();
    }

    @Override
    public void onAttached(RelativeLayout contentView, int width, boolean framed) {
        super.onAttached(contentView, width, framed);
        RelativeLayout.LayoutParams c = createLayoutParams();
        this.spacerView = new View(this.activity);
        this.spacerView.setLayoutParams(c);
        // -1 is opaque white (0xFFFFFFFF).
        this.spacerView.setBackgroundColor(-1);
        this.spacerView.setId(100);
        contentView.addView(this.spacerView);
        addShadows(contentView);
        this.slideViews = new ArrayList<>();
        for (AdComponent adComponent : SLIDE_COMPONENTS) {
            if (this.adData.hasComponent(adComponent)) {
                ImageView imageView = new ImageView(this.activity);
                imageView.setScaleType(ImageView.ScaleType.FIT_START);
                imageView.setLayoutParams(c);
                imageView.setOnClickListener(this.clickListener);
                ViewAnimator.setAlpha(imageView, 0.0f);
                imageView.setVisibility(View.INVISIBLE);
                loadImage(adComponent, imageView);
                this.slideViews.add(imageView);
                contentView.addView(imageView);
            }
        }
        this.lastFrameTime = -1;
        if (this.slideViews.size() > 0) {
            this.currentIndex = 0;
            View view = this.slideViews.get(this.currentIndex);
            view.setVisibility(View.VISIBLE);
            ViewAnimator.setAlpha(view, 1.0f);
        }
    }

    /**
     * Example with displayTime 3000 and transitionTime 500: the first call only records the time.
     * Later calls add the time since the previous call. Once the total exceeds 3000, the index
     * moves 0 to 1, and with three slides it wraps from 2 to 0. Resetting the total to -500 means
     * the next switch comes about 3500 ms later. The method always returns true.
     */
    protected boolean advanceByTime(long ms) {
        if (this.lastFrameTime == -1) {
            this.lastFrameTime = ms;
        } else {
            this.elapsedTime += ms - this.lastFrameTime;
            this.lastFrameTime = ms;
            if (this.elapsedTime > this.displayTime) {
                int i = this.currentIndex;
                this.currentIndex = (this.currentIndex + 1) % this.slideViews.size();
                crossFade(i, this.currentIndex);
                // The transition counts against the next slide's display time
                this.elapsedTime = -this.transitionTime;
            }
        }
        return true;
    }

    @Override
    public void markReady(int width) {
        super.markReady(width);
        buildSlides(this.outerLayout);
    }

    /**
     * Same construction as onAttached, but it targets the standalone outerLayout.
     */
    private void buildSlides(RelativeLayout outerLayout) {
        RelativeLayout.LayoutParams c = createLayoutParams();
        this.spacerView = new View(this.activity);
        this.spacerView.setLayoutParams(c);
        this.spacerView.setBackgroundColor(-1);
        this.spacerView.setId(100);
        outerLayout.addView(this.spacerView);
        addShadows(outerLayout);
        this.slideViews = new ArrayList<>();
        for (AdComponent adComponent : SLIDE_COMPONENTS) {
            if (this.adData.hasComponent(adComponent)) {
                ImageView imageView = new ImageView(this.activity);
                imageView.setScaleType(ImageView.ScaleType.FIT_START);
                imageView.setLayoutParams(c);
                imageView.setOnClickListener(this.clickListener);
                ViewAnimator.setAlpha(imageView, 0.0f);
                imageView.setVisibility(View.INVISIBLE);
                loadImage(adComponent, imageView);
                this.slideViews.add(imageView);
                outerLayout.addView(imageView);
            }
        }
        this.lastFrameTime = -1;
        if (this.slideViews.size() > 0) {
            this.currentIndex = 0;
            View slideView = this.slideViews.get(this.currentIndex);
            slideView.setVisibility(View.VISIBLE);
            ViewAnimator.setAlpha(slideView, 1.0f);
        }
    }

    @Override
    public boolean tryStart() {
        if (!super.tryStart()) {
            return false;
        }
        this.lastFrameTime = -1;
        this.elapsedTime = 0;
        if (advanceByTime(System.currentTimeMillis()) && this.handler != null) {
            this.handler.removeCallbacks(this.advanceRunnable);
            this.handler.postDelayed(this.advanceRunnable, 100);
        }
        return true;
    }

    @Override
    public boolean tryStop() {
        if (!super.tryStop()) {
            return false;
        }
        if (this.handler != null) {
            this.handler.removeCallbacks(this.advanceRunnable);
        }
        return true;
    }

    @Override
    public int getDefaultHeight() {
        CoverResource image = (CoverResource) this.adData.getElement(AdComponent.IMAGE1);
        int width = image.getWidth();
        int height = image.getHeight();
        // A zero-width image returns 0 and leaves contentHeight unchanged.
        if (width == 0) {
            return 0;
        }
        this.contentHeight = (int) (height * (((float) this.cardWidth) / width));
        return this.contentHeight;
    }

    /**
     * The box is cardWidth wide and IMAGE1's scaled height, pinned to the parent top and centred
     * horizontally (rules 10 and 14). It is pushed down by the border, plus the top padding when
     * the card is framed.
     */
    protected RelativeLayout.LayoutParams createLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.cardWidth, getScaledHeight(AdComponent.IMAGE1));
        layoutParams.addRule(10);
        layoutParams.addRule(14);
        int i = this.borderSize;
        layoutParams.topMargin = (this.framed ? this.deviceInfo.getDimension(AdConfigKey.CARD_T_BTM_PD) : 0) + i;
        return layoutParams;
    }
}
