/*
 * Ad card that shows IMAGE1 alone, stretched to fill a view cardWidth wide on a white background.
 * onContentReady builds that view with id 100, loads the image and adds shadows. getDefaultHeight
 * and createImageParams both scale the image height to the card width.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.elderix.sdk.targeting.AdData.AdComponent;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;
import com.elderix.sdk.targeting.AdData.CoverResource;

public class ImageCard extends BaseCard {

    public ImageCard(Activity activity, AdType adType, AdData adData, CardListener clickListener) {
        super(activity, adType, adData, clickListener);
    }

    @Override
    protected void onContentReady(RelativeLayout outerLayout) {
        thumbnail = new ImageView(activity);
        thumbnail.setBackgroundColor(Color.WHITE);
        thumbnail.setScaleType(ScaleType.FIT_XY);
        thumbnail.setLayoutParams(createImageParams());
        thumbnail.setOnClickListener(clickListener);
        thumbnail.setId(100);

        loadImage(AdComponent.IMAGE1, thumbnail);
        outerLayout.addView(thumbnail);
        addShadows(outerLayout);
    }

    /**
     * The height keeps the image's aspect ratio at cardWidth. A card 1080 wide with a 540x300
     * image gives 300 * 2 = 600, which is stored in contentHeight; a zero width returns 0.
     */
    @Override
    public int getDefaultHeight() {
        CoverResource coverResource = (CoverResource)adData.getComponent(AdComponent.IMAGE1);
        int imageW = coverResource.getWidth();
        int imageH = coverResource.getHeight();
        return (imageW == 0) ? 0 : (contentHeight = (int)(imageH * ((float)cardWidth / imageW)));
    }

    protected RelativeLayout.LayoutParams createImageParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                cardWidth,
                getScaledHeight(AdComponent.IMAGE1));

        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The top margin equals borderSize, so the image starts just inside the border.
        params.topMargin = borderSize;
        return params;
    }
}
