/*
 * Builds a video card with a custom image below the video that spans the full card width.
 * getDefaultHeight must run before onContentReady, because it sets imageHeight, and
 * createCustomCardParams reads that field for the image's height. Until then the field is 0.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elderix.sdk.targeting.AdData.AdComponent;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;
import com.elderix.sdk.targeting.AdData.VideoCreative;
import com.elderix.sdk.util.ViewUtils;

public class CustomCard2 extends VideoCardView {
    protected ImageView customView = null;
    private int imageHeight = 0;

    public CustomCard2(Activity activity, AdType adType, AdData ad, CardListener listener) {
        super(activity, adType, ad, listener);
    }

    @Override
    protected void onContentReady(RelativeLayout layout) {
        super.onContentReady(layout);
        customView = new ImageView(activity);
        customView.setId(5000);
        customView.setLayoutParams(createCustomCardParams());
        customView.setOnClickListener(clickListener);
        this.loadImage(AdComponent.CUSTOMCARD, customView);
        videoContainer2.addView(videoPlayer);
        addWifiTag();
        ViewUtils.layoutViews(layout, new View[]{videoContainer2, logoView, customView});
        addShadows((ViewGroup) layout);
    }

    private RelativeLayout.LayoutParams createCustomCardParams() {
        int width = cardWidth;
        int height = imageHeight;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);

        params.addRule(RelativeLayout.BELOW, 100);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        return params;
    }

    @Override
    public int getDefaultHeight() {
        // The result of getScaledHeight is then multiplied by cardWidth / video width. The
        // compound assignment truncates the product back to int.
        imageHeight = this.getScaledHeight(AdComponent.CUSTOMCARD);
        VideoCreative videoCreativeResource = (VideoCreative) adData.getComponent(AdComponent.VIDEO);

        int w = videoCreativeResource.getWidth();
        int h = videoCreativeResource.getHeight();

        if (w == 0) {
            return 0;
        } else {
            // Example: a 640x360 video on a 1080-px card gives rateW 1.6875, so an imageHeight of
            // 200 becomes 337 and contentHeight is 607 + 337 = 944. A zero video width returns 0
            // and leaves imageHeight at its unscaled value.
            float rateW = cardWidth / (float) w;
            imageHeight *= rateW;
            contentHeight = ((int) (h * rateW)) + imageHeight;
            return contentHeight;
        }

    }
}
