/*
 * Ad card that cycles through whichever of IMAGE1 to IMAGE3 the ad has, stacked in the left half
 * of a container with id 100, while MAIN_IMAGE stays in the right half. The container is built on
 * onAttached into the given layout and again on markReady into outerLayout, and each build shows
 * the first slide and hides the rest. tryStart resets the timers and posts rotateTask on the base
 * handler, and tryStop removes it. updateElapsed moves to the next slide and crossfades once
 * displayTime has passed. All sizing scales IMAGE1 to half the card width.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.elderix.anim.view.SynchController;
import com.elderix.anim.view.ViewAnimator;
import com.elderix.sdk.display.AdConfig.AdConfigKey;
import com.elderix.sdk.targeting.AdData.AdComponent;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdData.AdKey;
import com.elderix.sdk.targeting.AdType;
import com.elderix.sdk.targeting.AdData.CoverResource;

import java.util.ArrayList;

/**
 * Slideshow card with a two-column layout: rotating images on the left, the main image on the right.
 */
public class SlideshowCard2 extends BaseCard {

    /**
     * Slots are checked in this order, and only those the ad has become slides, so slide indexes
     * can differ from slot numbers.
     */
    private static final AdComponent[] imageSlots = {AdComponent.IMAGE1, AdComponent.IMAGE2, AdComponent.IMAGE3};
    /**
     * Index into slideViews of the visible slide; it stays -1 until a build finds at least one
     * slide.
     */
    protected int currentIndex = -1;
    /**
     * Time in milliseconds of the last timing update; -1 means the next updateElapsed call only
     * records the time.
     */
    protected long lastFrameTime = -1;
    protected long elapsedTime = 0;
    /**
     * How long a slide stays shown and how long a fade lasts, both in milliseconds; the ad data
     * can replace either one in the constructor.
     */
    protected long displayTime = 3000;
    protected long transitionTime = 500;

    private RelativeLayout slideContainer = null;
    private ImageView mainImageView = null;

    public SlideshowCard2(Activity activity, AdType adType, AdData adData, CardListener clickListener) {
        super(activity, adType, adData, clickListener);

        if (adData.hasValue(AdKey.TRANSITION_TIME)) {
            transitionTime = (long)adData.getValue(AdKey.TRANSITION_TIME);
        }

        if (adData.hasValue(AdKey.DISPLAY_TIME)) {
            displayTime = (long)adData.getValue(AdKey.DISPLAY_TIME);
        }
    }

    /**
     * Fades the outgoing view to alpha 0 and the incoming view to alpha 1 at the same time, each
     * over transitionTime. Each listener is given this card and its own view.
     */
    private void crossfadeImages(int fromIndex, int toIndex) {
        // make a transition
        View fromView = slideViews.get(fromIndex);
        View toView = slideViews.get(toIndex);

        SynchController.animate(fromView)
                .alpha(0)
                .setDuration(transitionTime)
                .setListener(new InvisibleOnAnimationEndListenerAlt(this, fromView))
                .start();

        SynchController.animate(toView)
                .alpha(1)
                .setDuration(transitionTime)
                .setListener(new ShowOnAnimationStartListenerAlt(this, toView))
                .start();

    }

    /**
     * Builds the same tree as onAttached, but into outerLayout; markReady calls it after the base
     * markReady returns. It replaces slideViews, slideContainer and mainImageView.
     */
    private void buildSlides(RelativeLayout outerLayout) {
        // create container for slides

        RelativeLayout.LayoutParams slideContainerParams = createSlideParams();
        slideContainer = new RelativeLayout(activity);
        slideContainer.setLayoutParams(slideContainerParams);
        slideContainer.setId(100);

        outerLayout.addView(slideContainer);
        addShadows(outerLayout);

        // One params object is shared by all slides, so they overlap in the left half and a
        // crossfade swaps them in place.
        RelativeLayout.LayoutParams params = createLeftHalfParams();

        // clear old views
        slideViews = new ArrayList<>();

        // create a view for each available image
        for (AdComponent component : imageSlots) {
            if (adData.hasComponent(component)) {

                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ScaleType.FIT_START);
                imageView.setLayoutParams(params);
                imageView.setOnClickListener(clickListener);

                // hide views until we do a transition
                ViewAnimator.setAlpha(imageView, 0);
                imageView.setVisibility(View.INVISIBLE);

                loadImage(component, imageView);

                slideViews.add(imageView);

                slideContainer.addView(imageView);
            }
        }

        // The main image is added after the slides, on the right half, and never takes part in the
        // rotation.
        RelativeLayout.LayoutParams mainImageParams = createRightHalfParams();
        mainImageView = new ImageView(activity);
        mainImageView.setScaleType(ScaleType.FIT_START);
        mainImageView.setLayoutParams(mainImageParams);
        mainImageView.setOnClickListener(clickListener);

        loadImage(AdComponent.MAIN_IMAGE, mainImageView);

        slideContainer.addView(mainImageView);



        // initialize state
        lastFrameTime = -1;

        // show the first slide
        if (slideViews.size() > 0) {
            // The first slide is made fully visible; with no slides this is skipped and
            // currentIndex keeps its old value.
            currentIndex = 0;
            View view = slideViews.get(currentIndex);
            view.setVisibility(View.VISIBLE);
            ViewAnimator.setAlpha(view, 1);
        }
    }

    /**
     * Scales IMAGE1 to half the card width, and the halving uses integer division, so a cardWidth
     * of 601 uses 300. A 400x300 image then gets 300 * 0.75 = 225, rounded down.
     */
    private int getImageHeight() {
        CoverResource resource = (CoverResource)adData.getComponent(AdComponent.IMAGE1);
        float scale = (float)(cardWidth / 2) / resource.getWidth();
        int slideHeight = (int)Math.floor(resource.getHeight() * scale);

        return slideHeight;
    }

    private RelativeLayout.LayoutParams createSlideParams() {
        int w = cardWidth;
        int h = getImageHeight();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.topMargin = borderSize + deviceInfo.getDimension(AdConfigKey.CARD_T_BTM_PD);
        return params;
    }

    private RelativeLayout.LayoutParams createLeftHalfParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cardWidth / 2, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        return params;
    }

    private RelativeLayout.LayoutParams createRightHalfParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cardWidth / 2, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        return params;
    }

    /**
     * The base attach runs first, then the same tree as buildSlides goes into cardLayout.
     */
    @Override
    public void onAttached(RelativeLayout cardLayout, int type, boolean autoplay) {
        super.onAttached(cardLayout, type, autoplay);


        RelativeLayout.LayoutParams slideContainerParams = createSlideParams();
        slideContainer = new RelativeLayout(activity);
        slideContainer.setLayoutParams(slideContainerParams);
        slideContainer.setId(100);

        cardLayout.addView(slideContainer);
        addShadows(cardLayout);

        RelativeLayout.LayoutParams params = createLeftHalfParams();

        // clear old views
        slideViews = new ArrayList<>();

        // create a view for each available image
        for (AdComponent component : imageSlots) {
            if (adData.hasComponent(component)) {

                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ScaleType.FIT_START);
                imageView.setLayoutParams(params);
                imageView.setOnClickListener(clickListener);

                // hide views until we do a transition
                ViewAnimator.setAlpha(imageView, 0);
                imageView.setVisibility(View.INVISIBLE);

                loadImage(component, imageView);

                slideViews.add(imageView);

                slideContainer.addView(imageView);
            }
        }

        RelativeLayout.LayoutParams mainImageParams = createRightHalfParams();
        mainImageView = new ImageView(activity);
        mainImageView.setScaleType(ScaleType.FIT_START);
        mainImageView.setLayoutParams(mainImageParams);
        mainImageView.setOnClickListener(clickListener);

        loadImage(AdComponent.MAIN_IMAGE, mainImageView);

        slideContainer.addView(mainImageView);



        // initialize state
        lastFrameTime = -1;

        // show the first slide
        if (slideViews.size() > 0) {
            currentIndex = 0;
            View view = slideViews.get(currentIndex);
            view.setVisibility(View.VISIBLE);
            ViewAnimator.setAlpha(view, 1);
        }
    }



    /**
     * The first call only records curTime. Later calls add the gap to elapsedTime, and once it
     * passes displayTime the slide index moves on, wrapping modulo the slide count, and the
     * crossfade starts. Setting elapsedTime to -transitionTime makes the next switch wait for the
     * fade plus displayTime: with 500 and 3000 that is 3500 ms. The modulo divides by the slide
     * count, so at least one slide is required. Always returns true.
     */
    protected boolean updateElapsed(long curTime) {
        if (lastFrameTime == -1) {
            lastFrameTime = curTime;
        } else {
            elapsedTime += curTime - lastFrameTime;
            lastFrameTime = curTime;

            if (elapsedTime > displayTime) {
                int oldIndex = currentIndex;
                currentIndex++;
                currentIndex = currentIndex % slideViews.size();

                crossfadeImages(oldIndex, currentIndex);
                elapsedTime = -transitionTime;
            }
        }

        return true;
    }

    @Override
    public void markReady(int id) {
        super.markReady(id);
        buildSlides(outerLayout);
    }


    /**
     * Continues only if the base start succeeds. The timers are cleared and seeded with the
     * current time. Any pending rotateTask is then removed before it is posted again after 100 ms,
     * so a repeated start leaves a single pending copy.
     */
    @Override
    public boolean tryStart() {
        if (!super.tryStart())
            return false;

        lastFrameTime = -1;
        elapsedTime = 0;

        if (updateElapsed(System.currentTimeMillis())) {
            if (handler != null) {
                handler.removeCallbacks(rotateTask);
                handler.postDelayed(rotateTask, 100);
            }
        }

        return true;
    }

    /**
     * Removes the pending rotateTask only when the base stop succeeds; the timers are left as they
     * are and get reset on the next start.
     */
    @Override
    public boolean tryStop() {
        if (!super.tryStop())
            return false;

        if (handler != null) {
            handler.removeCallbacks(rotateTask);
        }

        return true;
    }

    /**
     * Uses the same half-width scaling as getImageHeight and stores the result in contentHeight; a
     * zero width returns 0. With cardWidth 800 and a 200x100 image, the factor is 400 / 200 = 2,
     * so the height is 200.
     */
    @Override
    public int getDefaultHeight() {
        CoverResource coverResource = (CoverResource)adData.getComponent(AdComponent.IMAGE1);
        int imageW = coverResource.getWidth();
        int imageH = coverResource.getHeight();
        return (imageW == 0) ? 0 : (
                contentHeight = (int)Math.floor(imageH * ((float)(cardWidth / 2) / imageW))
        );
    }

    /**
     * Runnable that tryStart posts and tryStop removes; it is created with this card.
     */
    Runnable rotateTask = new PollingRunnableAlt(this);
}
