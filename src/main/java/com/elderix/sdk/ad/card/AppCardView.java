/*
 * Lays out an app-install card: a full-width IMAGE1 picture on top and, below it, a download strip
 * holding the app name and a description of up to two lines. onContentReady first runs the base
 * onContentReady. It then builds both parts, stores them in the shared fields thumbnail,
 * videoContainer, footerLayout, ctaView and descriptionView, and adds image and strip to the outer
 * layout. The strip's position depends on the image keeping id 100. Its height is the same
 * configured value that getDefaultHeight adds to the scaled image height.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class AppCardView extends BaseCard {
	public AppCardView(
			Activity activity,
			AdType adType,
			AdData adData,
			CardListener callback) {
		super(activity, adType, adData, callback);
	}

	/**
	 * Sizes the image to the full card width and to the height getScaledHeight gives for IMAGE1,
	 * pushed down by borderSize.
	 */
	private RelativeLayout.LayoutParams createImageParams() {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				cardWidth, getScaledHeight(AdComponent.IMAGE1));
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp.topMargin = borderSize;
		return lp;
	}

	/**
	 * The strip spans the card width at the configured app-card strip height and sits under the
	 * view with id 100, the image built in onContentReady.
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
		super.onContentReady(outerLayout);

		ImageView image = new ImageView(activity);
    	RelativeLayout.LayoutParams imageLp = createImageParams();
		// Must stay 100 to match the BELOW rule in createButtonParams.
		image.setId(100);
		image.setBackgroundColor(0xFFFFFFFF);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setLayoutParams(imageLp);
        image.setOnClickListener(clickListener);
        loadImage(AdComponent.IMAGE1, image);
    	thumbnail = image;

        RelativeLayout.LayoutParams relativeLp = createButtonParams();
        RelativeLayout relatively = new RelativeLayout(activity);
        relatively.setId(5000);
        relatively.setLayoutParams(relativeLp);
        // The strip's background is the download drawable from imageLoader; clicks share the
        // image's listener, while touches go to a separate listener given this card.
        relatively.setBackgroundDrawable(imageLoader.getDrawable("btn_download_nm.jpg"));
        relatively.setOnClickListener(clickListener);
        relatively.setOnTouchListener(new DownloadButtonTouchListenerAlt(this));
        videoContainer = relatively;

        RelativeLayout.LayoutParams lpRelativeLayout =
        		new RelativeLayout.LayoutParams(
        				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpRelativeLayout.addRule(RelativeLayout.CENTER_VERTICAL);
        lpRelativeLayout.leftMargin = cardDimens.getSize(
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
    	tv.setTextColor(0xFF000000);
        // Sizes from cardDimens are used as raw pixels through COMPLEX_UNIT_PX rather than as
        // scalable sp.
        tv.setTextSize(
        		TypedValue.COMPLEX_UNIT_PX,
        		cardDimens.getSize(AdConfigKey.EXPANDABLE_APPCARD_APPNAME_TEXT_SIZE));
        tv.setLayoutParams(lpTitleText);
        ctaView = tv;

        // The cast assumes APP_NAME is stored as an InfoResource; here ctaView shows the app name.
        InfoResource ad = (InfoResource)adData.getResource(AdComponent.APP_NAME);
        ctaView.setText(ad.getText());

        tv = new TextView(activity);
    	tv.setMaxLines(2);
    	tv.setTextColor(SECONDARY_TEXT_COLOR);
        tv.setTextSize(
        		TypedValue.COMPLEX_UNIT_PX,
        		cardDimens.getSize(AdConfigKey.EXPANDABLE_APPCARD_APPDESC_TEXT_SIZE));
        descriptionView = tv;

        ad = (InfoResource)adData.getResource(AdComponent.APP_DESCRIPTION);
        descriptionView.setText(ad.getText());

        // The name ends up above the description because the vertical LinearLayout stacks children
        // in the order they are added.
        linearLayout.addView(ctaView);
        linearLayout.addView(descriptionView);

    	relatively.addView(footerLayout);

        // Only the image and the strip join the outer layout; the text column reaches it through
        // the strip.
        ViewUtils.addViews(outerLayout, new View[] {
        		image,
        		relatively});

        addShadows(outerLayout);
	}

	/**
	 * Height is the image height scaled to cardWidth plus the strip height. It is also stored in
	 * contentHeight. The result is 0 when the raw width is 0. Example: cardWidth 720 and
	 * image 1280x720 give r 0.5625, so 720 * 0.5625 = 405, plus the strip height.
	 */
	@Override
	public int getDefaultHeight() {
		int h = 0;

		CoverResource ad = (CoverResource)adData.getResource(AdComponent.IMAGE1);
		int rawWidth = ad.getWidth();
        int rawHeight = ad.getHeight();

        // With a zero width the division is skipped, so contentHeight keeps whatever value it
        // already had.
        if (rawWidth != 0) {
            float r = (float)cardWidth / (float)rawWidth;
            // The cast truncates toward zero, so a scaled height of 405.9 becomes 405 before the
            // strip height is added.
            contentHeight = (int)(rawHeight * r)
            		+ cardDimens.getSize(
            				AdConfigKey.EXPANDABLE_APPCARD_CARD_HEIGHT);

            h = contentHeight;
        }

		return h;
	}
}
