/*
 * Builds a video card with an end-card image at the bottom of the card, under the video, that can
 * be revealed by growing the card. getDefaultHeight sets the shared padding field to the end
 * image's scaled height, and createEndCardParams uses that value as the image view's height, so
 * getDefaultHeight must run before onContentReady. A card that is not expanded starts with the
 * image hidden. onLayoutComplete then shows the image and animates outerLayout to its full height
 * over 1000 ms.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elderix.sdk.display.AdConfig.AdConfigKey;
import com.elderix.sdk.targeting.AdData.AdComponent;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;
import com.elderix.sdk.targeting.AdData.CoverResource;
import com.elderix.sdk.util.ViewUtils;

public class EndCard extends VideoCardView {

    private ImageView endCardView = null;

    EndCard(Activity activity, AdType adType, AdData ad, CardListener listener) {
        super(activity, adType, ad, listener);
    }

    private RelativeLayout.LayoutParams createEndCardParams() {
        // The height is the padding value from getDefaultHeight, and a bottom margin of borderSize
        // separates the image from the bottom edge.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cardWidth, padding);

        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.bottomMargin = borderSize;

        return params;
    }

    @Override
    protected void onLayoutComplete() {
        // Only an unexpanded card runs the reveal; an expanded card already shows its image and
        // already counts it in its height.
        if (!expanded) {
            endCardView.setVisibility(View.VISIBLE);
            if (this.bottomShadow != null) {
                this.bottomShadow.setVisibility(View.GONE);
            }
            this.setHasFocus(true);
            applyPadding();
            EndCardAnimation animation = new EndCardAnimation(this, outerLayout, 1000);
            outerLayout.startAnimation(animation);
        }
    }

    @Override
    protected void onContentReady(RelativeLayout layout) {
        super.onContentReady(layout);

        endCardView = new ImageView(activity);
        endCardView.setLayoutParams(createEndCardParams());
        endCardView.setOnClickListener(clickListener);
        endCardView.setScaleType(ImageView.ScaleType.FIT_XY);

        if (expanded) {
            endCardView.setVisibility(View.VISIBLE);
        } else {
            endCardView.setVisibility(View.GONE);
        }
        this.loadImage(AdComponent.ENDCARD1, endCardView);

        videoContainer2.addView(videoPlayer);

        addWifiTag();

        ViewUtils.layoutViews(layout, new View[]{endCardView, videoContainer2, logoView});

        addShadows((ViewGroup) layout);
    }

    @Override
    protected int getPaddingTopBottom() {
        return deviceInfo.getDimen(AdConfigKey.CARD_T_BTM_PD);
    }

    @Override
    public int getDefaultHeight() {
        CoverResource videoPoster = (CoverResource) this.adData.getComponent(AdComponent.COVER);
        CoverResource endPoster = (CoverResource) this.adData.getComponent(AdComponent.ENDCARD1);

        // The end image's height is scaled by the same cover-width rate, not by a rate from its
        // own width.
        int hInt = endPoster.getHeight();
        int w = videoPoster.getWidth();
        int h = videoPoster.getHeight();
        if (w == 0) {
            return 0;
        } else {
            // Example: a 720x405 cover, an end image 200 tall and cardWidth 1080 give rate 1.5,
            // padding 300 and a cover height of 607. contentHeight is then 907 when expanded and
            // 607 otherwise.
            float rate = cardWidth / (float) w;
            padding = (int) (hInt * rate);
            contentHeight = (expanded ? padding : 0) + (int) (h * rate);
            return contentHeight;
        }
    }
}
