/*
 * Ad card that shows one custom image under the sibling view with id 100, with its height scaled
 * to the card width. getDefaultHeight must run before the image view is built, because it sets the
 * customHeight that createCardParams reads. The view is built on onAttached into the given layout
 * and again on markReady into outerLayout, and shadows are added after each build.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elderix.sdk.targeting.AdData.AdComponent;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;
import com.elderix.sdk.targeting.AdData.CoverResource;

public class CustomCard extends SlideshowCard {

    /**
     * Scaled pixel height of the custom image. It stays 0 until getDefaultHeight runs, and a 0
     * here gives a zero-height image view.
     */
    private int customHeight = 0;

    public CustomCard(Activity activity, AdType adType, AdData adData, CardListener clickListener) {
        super(activity, adType, adData, clickListener);
    }

    /**
     * Builds the same view as onAttached, but into outerLayout; markReady calls it after the base
     * markReady returns.
     */
    private void buildSlides(RelativeLayout outerLayout) {
        thumbnail = new ImageView(activity);
        thumbnail.setId(5000);
        thumbnail.setLayoutParams(createCardParams());
        thumbnail.setOnClickListener(clickListener);
        loadImage(AdComponent.CUSTOMCARD, thumbnail);
        outerLayout.addView(thumbnail);

        addShadows(outerLayout);
    }

    @Override
    public void onAttached(RelativeLayout cardLayout, int type, boolean autoplay) {
        super.onAttached(cardLayout, type, autoplay);
        thumbnail = new ImageView(activity);
        thumbnail.setId(5000);
        thumbnail.setLayoutParams(createCardParams());
        thumbnail.setOnClickListener(clickListener);
        loadImage(AdComponent.CUSTOMCARD, thumbnail);
        cardLayout.addView(thumbnail);

        addShadows(cardLayout);
    }

    @Override
    public void markReady(int id) {
        super.markReady(id);
        buildSlides(outerLayout);
    }

    /**
     * Scales both images by cardWidth over IMAGE1's width. With cardWidth 600, IMAGE1 at 300x200
     * and a custom height of 50, the factor is 2, so customHeight becomes 100 and contentHeight is
     * 400 + 100 = 500. A zero IMAGE1 width returns 0 and leaves customHeight at its unscaled
     * value.
     */
    @Override
    public int getDefaultHeight() {
        CoverResource coverResource = (CoverResource)adData.getComponent(AdComponent.CUSTOMCARD);
        customHeight = coverResource.getHeight();

        coverResource = (CoverResource)adData.getComponent(AdComponent.IMAGE1);
        int imageW = coverResource.getWidth();
        int imageH = coverResource.getHeight();

        if (imageW == 0) {
            return 0;
        } else {
            float factor = (float)cardWidth / imageW;
            customHeight = (int)(factor * customHeight);

            contentHeight = (int)(imageH * factor) + customHeight;
            return contentHeight;
        }
    }

    protected RelativeLayout.LayoutParams createCardParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cardWidth, customHeight);
        params.addRule(RelativeLayout.BELOW, 100);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return params;
    }
}
