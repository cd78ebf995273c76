/*
 * Builds a video card with a white brand strip below the video. The strip holds the ad's icon,
 * centred vertically, and its title of up to two lines. onContentReady runs the parent setup
 * first, then fills the strip and videoContainer2, and stacks videoContainer2, logoView and the
 * strip in that order. getDefaultHeight returns the cover image height scaled to cardWidth plus
 * the strip height from the device config.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elderix.sdk.display.AdConfig.AdConfigKey;
import com.elderix.sdk.targeting.AdData.AdComponent;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;
import com.elderix.sdk.targeting.AdData.CoverResource;
import com.elderix.sdk.targeting.AdData.InfoResource;
import com.elderix.sdk.util.ViewUtils;

public class BrandCard extends VideoCardView {

    BrandCard(Activity activity, AdType adType, AdData ad, CardListener listener) {
        super(activity, adType, ad, listener);
    }

    @Override
    protected void onContentReady(RelativeLayout layout) {
        super.onContentReady(layout);

        // The strip gets id 5000 and takes clicks as a whole, as do the icon and the title inside
        // it.
        videoContainer = new RelativeLayout(activity);
        videoContainer.setId(5000);
        videoContainer.setLayoutParams(createCardParams());
        videoContainer.setOnClickListener(clickListener);
        videoContainer.setBackgroundColor(Color.WHITE);

        int iconSize = deviceInfo.getDimen(AdConfigKey.EXPANDABLE_BRANDCARD_ICON_SIZE);

        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        iconParams.leftMargin = deviceInfo.getDimen(AdConfigKey.EXPANDABLE_BRANDCARD_ICON_LEFT_MARGIN);

        iconView = new ImageView(activity);
        iconView.setLayoutParams(iconParams);
        iconView.setOnClickListener(clickListener);
        this.loadImage(AdComponent.ICON, iconView);

        videoContainer.addView(iconView);

        // The text column has a fixed configured width. Its left margin is measured from the
        // strip's left edge, just as the icon's is, because no rule places it to the right of the
        // icon.
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(deviceInfo.getDimen(AdConfigKey.EXPANDABLE_BRANDCARD_TEXT_WIDTH), RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        textParams.leftMargin = deviceInfo.getDimen(AdConfigKey.EXPANDABLE_BRANDCARD_TEXT_LEFT_MARGIN);

        titleView = new TextView(activity);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, deviceInfo.getDimen(AdConfigKey.EXPANDABLE_BRANDCARD_TEXT_SIZE));
        titleView.setLayoutParams(textParams);
        titleView.setOnClickListener(clickListener);
        // The INFO component is cast to InfoResource with no type or null check before its title
        // is read.
        InfoResource infoResource = (InfoResource)adData.getComponent(AdComponent.INFO);
        titleView.setText(infoResource.getTitle());
        videoContainer.addView(titleView);

        videoContainer2.addView(videoPlayer);

        addWifiTag();

        ViewUtils.layoutViews(layout, new View[]{videoContainer2, logoView, videoContainer});
        addShadows((ViewGroup) layout);
    }

    /**
     * Sizes the strip to cardWidth by the configured card height, centres it horizontally and
     * places it below the sibling with id 100.
     */
    private RelativeLayout.LayoutParams createCardParams() {
        int width = cardWidth;

        int height = (deviceInfo.getDimen(AdConfigKey.EXPANDABLE_BRANDCARD_CARD_HEIGHT));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);

        params.addRule(RelativeLayout.BELOW, 100);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        return params;
    }

    @Override
    public int getDefaultHeight() {
        // The height comes from the COVER poster's dimensions, not the video's. A zero cover width
        // returns 0 before any division and leaves contentHeight unchanged.
        CoverResource videoPoster = (CoverResource) this.adData.getComponent(AdComponent.COVER);

        int verticalHeight = videoPoster.getWidth();
        int horizontalHeight = videoPoster.getHeight();
        if (verticalHeight == 0) {
            return 0;
        } else {
            // Example: a 640x360 cover on a 1080-px card gives a rate of 1.6875, and 360 × 1.6875
            // = 607.5 truncates to 607; the strip height is added to that.
            float rate = cardWidth / (float) verticalHeight;

            contentHeight = ((int) (horizontalHeight * rate)) +
                    (deviceInfo.getDimen(AdConfigKey.EXPANDABLE_BRANDCARD_CARD_HEIGHT));
            return contentHeight;
        }
    }
}
