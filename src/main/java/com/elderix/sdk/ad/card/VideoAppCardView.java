/*
 * Extends the video card with an app-install download strip. After VideoCardView builds the video
 * container, cover, close button and trackers, onContentReady adds a strip under the video holding
 * the app name and a description of up to two lines. It then puts the close button inside the
 * video container, adds the countdown or the wifi tag, and places the video container, cover and
 * strip in the outer layout. getDefaultHeight scales the COVER image to the card width and adds
 * the strip height.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elderix.sdk.display.AdConfig.AdConfigKey;
import com.elderix.sdk.targeting.AdData.AdComponent;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;
import com.elderix.sdk.targeting.AdData.CoverResource;
import com.elderix.sdk.targeting.AdData.InfoResource;
import com.elderix.sdk.util.ViewUtils;

public class VideoAppCardView extends VideoCardView {

	/**
	 * Package-private, so only code in this package, such as VideoAppCardFactory, creates these
	 * cards.
	 */
	VideoAppCardView(
			Activity activity,
			AdType adType,
			AdData data,
			CardListener adset) {
		super(activity, adType, data, adset);
	}

	/**
	 * Id 100 here is the video container from createVideoContainer, so the strip sits directly
	 * below the video.
	 */
	private RelativeLayout.LayoutParams createButtonParams() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
        		cardWidth,
        		cardDimens.getSize(AdConfigKey.EXPANDABLE_APPCARD_CARD_HEIGHT));
        lp.addRule(RelativeLayout.BELOW, 100);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return lp;
	}

	@Override
	protected void onContentReady(RelativeLayout outerLayout) {
		// This must run first, because it creates videoContainer2, logoView and closeButton, which
		// this method adds to the layout.
		super.onContentReady(outerLayout);

        RelativeLayout.LayoutParams rlLp = createButtonParams();
        RelativeLayout relatively = new RelativeLayout(activity);
        relatively.setId(5000);
        relatively.setLayoutParams(rlLp);
        relatively.setBackgroundDrawable(imageLoader.getDrawable("btn_download_nm.jpg"));
        relatively.setOnClickListener(clickListener);
        // Touches go to a separate listener given this card; clicks share clickListener with the
        // rest of the card.
        relatively.setOnTouchListener(new DownloadButtonTouchListener2(this));
        videoContainer = relatively;

        RelativeLayout.LayoutParams lpRelativeLayout =
        		new RelativeLayout.LayoutParams(
        				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpRelativeLayout.addRule(RelativeLayout.CENTER_VERTICAL);
        lpRelativeLayout.leftMargin =
        		cardDimens.getSize(
        				AdConfigKey.EXPANDABLE_APPCARD_APPNAME_LEFT_MARGIN);

        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(lpRelativeLayout);
        footerLayout = linearLayout;

        RelativeLayout.LayoutParams lpTitleText =
        		new RelativeLayout.LayoutParams(
        				cardDimens.getSize(
        						AdConfigKey.EXPANDABLE_APPCARD_TEXT_AREA_WIDTH),
        				ViewGroup.LayoutParams.WRAP_CONTENT);
        lpTitleText.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lpTitleText.leftMargin = cardDimens.getSize(
        		AdConfigKey.EXPANDABLE_APPCARD_APPNAME_LEFT_MARGIN);

        TextView tv = new TextView(activity);
        tv.setId(101);
        tv.setSingleLine(true);
        // The name is one line and the description two, and each is ellipsized at the end when it
        // is too long.
        tv.setEllipsize(TextUtils.TruncateAt.END);
    	tv.setTextColor(0xFF000000);
        tv.setTextSize(
        		TypedValue.COMPLEX_UNIT_PX,
        		cardDimens.getSize(AdConfigKey.EXPANDABLE_APPCARD_APPNAME_TEXT_SIZE));
        tv.setLayoutParams(lpTitleText);
        ctaView = tv;

        InfoResource ad = (InfoResource)adData.getResource(AdComponent.APP_NAME);
        ctaView.setText(ad.getText());

        tv = new TextView(activity);
    	tv.setMaxLines(2);
        tv.setEllipsize(TextUtils.TruncateAt.END);
    	tv.setTextColor(SECONDARY_TEXT_COLOR);
        tv.setTextSize(
        		TypedValue.COMPLEX_UNIT_PX,
        		cardDimens.getSize(AdConfigKey.EXPANDABLE_APPCARD_APPDESC_TEXT_SIZE));
        descriptionView = tv;

        ad = (InfoResource)adData.getResource(AdComponent.APP_DESCRIPTION);
        descriptionView.setText(ad.getText());

        linearLayout.addView(ctaView);
        linearLayout.addView(descriptionView);

        relatively.addView(footerLayout);
        // The close button goes inside the video container, so its top-left rules place it
        // relative to the video rather than the card.
        videoContainer2.addView(closeButton);
        // Adds the countdown when the connection type is empty and the wifi tag otherwise; this
        // needs videoContainer2 already set.
        addWifiTag();

        // The cover's ALIGN_TOP 100 rule lines it up with the video container, so it lies over the
        // video until hideCover hides it.
        ViewUtils.addViews(outerLayout, new View[] {
        		videoContainer2,
	    		logoView,
	    		relatively});

        addShadows(outerLayout);
	}

	@Override
	public int getDefaultHeight() {
		int h = 0;

		CoverResource ad = (CoverResource)adData.getResource(AdComponent.COVER);
		int rawWidth = ad.getWidth();
        int rawHeight = ad.getHeight();

        // Example: cardWidth 1080 and a 640x360 cover give r 1.6875, so 360 * 1.6875 = 607.5,
        // truncated to 607, plus the strip height. A zero width returns 0 and leaves contentHeight
        // as it was.
        if (rawWidth != 0) {
            float r = (float)cardWidth / (float)rawWidth;
            contentHeight = (int)(rawHeight * r)
            		+ cardDimens.getSize(
            				AdConfigKey.EXPANDABLE_APPCARD_CARD_HEIGHT);
            h = contentHeight;
        }

		return h;
	}
}
