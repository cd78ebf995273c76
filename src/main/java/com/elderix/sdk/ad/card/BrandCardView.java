/*
 * Lays out a brand card: a full-width IMAGE1 picture on top and, under it, a white strip with the
 * ICON image on the left and the INFO text beside it. onContentReady builds both parts and records
 * them in the shared fields thumbnail, videoContainer, iconView and infoView. It then adds the
 * image and the strip to the outer layout. getDefaultHeight returns the scaled image height plus
 * the brand strip height, the same height that createButtonParams gives the strip.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;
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

public class BrandCardView extends BaseCard {
	/**
	 * Holds the INFO text view once onContentReady has run; it is null before that.
	 */
	protected TextView infoView = null;
	public BrandCardView(
			Activity activity,
			AdType adType,
			AdData adData,
			CardListener callback) {
		super(activity, adType, adData, callback);
	}

	private RelativeLayout.LayoutParams createImageParams() {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				cardWidth, getScaledHeight(AdComponent.IMAGE1));
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp.topMargin = borderSize;
		return lp;
	}

	/**
	 * Places the strip under the view with id 100, which is the image, at the configured
	 * brand-card strip height.
	 */
	private RelativeLayout.LayoutParams createButtonParams() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
        		cardWidth,
        		cardDimens.getSize(AdConfigKey.EXPANDABLE_BRANDCARD_CARD_HEIGHT));
        lp.addRule(RelativeLayout.BELOW, 100);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return lp;
	}

	@Override
	protected void onContentReady(RelativeLayout outerLayout) {
		RelativeLayout.LayoutParams lp = createImageParams();
		ImageView image = new ImageView(activity);
		// Id 100 is the anchor for the strip's BELOW rule.
		image.setId(100);
		image.setBackgroundColor(0xFFFFFFFF);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setLayoutParams(lp);
        image.setOnClickListener(this.clickListener);
        loadImage(AdComponent.IMAGE1, image);
    	thumbnail = image;

        RelativeLayout.LayoutParams rlLp = createButtonParams();
        RelativeLayout relatively = new RelativeLayout(activity);
        relatively.setId(5000);
        relatively.setLayoutParams(rlLp);
        relatively.setOnClickListener(this.clickListener);
        relatively.setBackgroundColor(0xFFFFFFFF);
        videoContainer = relatively;

        // The icon is a square of the configured icon size, centred vertically in the strip.
        int dim = cardDimens.getSize(AdConfigKey.EXPANDABLE_BRANDCARD_ICON_SIZE);
        rlLp = new RelativeLayout.LayoutParams(dim, dim);
        rlLp.addRule(RelativeLayout.CENTER_VERTICAL);
        rlLp.leftMargin = cardDimens.getSize(
        		AdConfigKey.EXPANDABLE_BRANDCARD_ICON_LEFT_MARGIN);
        ImageView iv = new ImageView(activity);
        iv.setLayoutParams(rlLp);
        iv.setOnClickListener(this.clickListener);
        loadImage(AdComponent.ICON, iv);
        iconView = iv;
        relatively.addView(iconView);

        rlLp = new RelativeLayout.LayoutParams(
        		cardDimens.getSize(AdConfigKey.EXPANDABLE_BRANDCARD_TEXT_WIDTH),
        		ViewGroup.LayoutParams.WRAP_CONTENT);
        // Icon and text are each placed only by a left margin from the strip's edge, so the text
        // margin alone decides whether the text clears the icon.
        rlLp.addRule(RelativeLayout.CENTER_VERTICAL);
        rlLp.leftMargin = cardDimens.getSize(
        		AdConfigKey.EXPANDABLE_BRANDCARD_TEXT_LEFT_MARGIN);
        TextView textView = new TextView(activity);
        // The text has the configured fixed width, is capped at two lines and is ellipsized at the
        // end when it runs longer.
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(0xFF000000);
        textView.setTextSize(
        		TypedValue.COMPLEX_UNIT_PX,
        		cardDimens.getSize(AdConfigKey.EXPANDABLE_BRANDCARD_TEXT_SIZE));
        textView.setLayoutParams(rlLp);
        textView.setOnClickListener(this.clickListener);
        // The cast assumes INFO is stored as an InfoResource.
        InfoResource ad = (InfoResource)adData.getResource(AdComponent.INFO);
        textView.setText(ad.getText());
        infoView = textView;

        relatively.addView(infoView);

        ViewUtils.addViews(outerLayout, new View[] {
        		image,
        		relatively});

        addShadows(outerLayout);
	}

	@Override
	public int getDefaultHeight() {
		int h = 0;

		CoverResource ad = (CoverResource)adData.getResource(AdComponent.IMAGE1);
		int rawWidth = ad.getWidth();
        int rawHeight = ad.getHeight();

        // Example: cardWidth 720 and a 1080x608 image give r 0.6667, and 608 * 0.6667 = 405.33,
        // truncated to 405, plus the strip height. A zero width returns 0 and leaves contentHeight
        // unchanged.
        if (rawWidth != 0) {
            float r = (float)cardWidth / (float)rawWidth;
            contentHeight = (int)(rawHeight * r)
            		+ cardDimens.getSize(
            				AdConfigKey.EXPANDABLE_BRANDCARD_CARD_HEIGHT);
            h = contentHeight;
        }

		return h;
	}
}
