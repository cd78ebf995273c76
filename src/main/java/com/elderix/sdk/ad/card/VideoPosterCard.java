/*
 * Builds a poster-style video card that keeps the engage-area logic and height rule of
 * EngageAreaCard but assembles its own content without calling the parent's onContentReady. The
 * constructor fixes cardWidth from CARD_POSTER_BD_W and computes contentHeight at once.
 * onContentReady recomputes the height, then adds the countdown, the PosterView, the optional
 * engage view, and the optional tag and marquee to videoContainer2, registering each in
 * tickListeners. computeHeight zeroes borderSize, so the card is exactly the scaled video height.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.elderix.anim.view.ViewAnimator;
import com.elderix.sdk.display.AdConfig.AdConfigKey;
import com.elderix.sdk.adrequest.AdDispatcher;
import com.elderix.sdk.ad.card.Poster.PosterMode;
import com.elderix.sdk.targeting.AdData.AdComponent;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdType;
import com.elderix.sdk.targeting.AdData.VideoCreative;
import com.elderix.sdk.ui.VideoProgressTracker;
import com.elderix.sdk.ui.ViewabilityTracker;
import com.elderix.sdk.ui.ad.AdPage;
import com.elderix.sdk.ui.ad.control.PosterConfig;
import com.elderix.sdk.ui.ad.control.PosterView;
import com.elderix.sdk.ui.ad.widget.CountdownView;
import com.elderix.sdk.ui.ad.widget.MarqueeLabel;
import com.elderix.sdk.util.StringUtils;
import com.elderix.sdk.util.ViewUtils;

public class VideoPosterCard extends EngageAreaCard {

    private MarqueeLabel marquee = null;

    public VideoPosterCard(Activity activity, AdType adType, AdData ad, CardListener listener) {
        super(activity, adType, ad, listener);
        // cardWidth must be set before getDefaultHeight, because the height is the video height
        // times cardWidth / video width. The return value is dropped; only the contentHeight it
        // stores is used.
        this.cardWidth = this.deviceInfo.getDimen(AdConfigKey.CARD_POSTER_BD_W);
        this.getDefaultHeight();
    }

    private int getCountdownMargin() {
        return this.deviceInfo.getDimen(AdConfigKey.CARD_VIDEO_POSTER_COUNTDOWN_SIDE_MARGIN);
    }

    @Override
    protected PosterView createCloseButton() {
        // Overrides the parent's factory so that the view stored in videoPlayer is a PosterView.
        // Its width wraps its content (-2 is WRAP_CONTENT), and its height and top-left offsets
        // come from the PosterConfig. Clicks go to clickListener2 rather than clickListener.
        PosterConfig config = this.createPosterConfig();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2,config.getHeight());
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.topMargin = config.getTopMargin();
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.leftMargin = config.getLeftMargin();

        PosterView posterView = PosterView.create(this.activity, config, params, PosterMode.NORMAL);
        posterView.setOnClickListener(this.clickListener2);
        return posterView;
    }

    @Override
    protected CountdownView createCountdownView() {
        // The box's height is the text-size dimension, so it is one text size tall. It sits in the
        // bottom-left corner with the same margin on the left and bottom edges.
        RelativeLayout.LayoutParams countdownParams = new RelativeLayout.LayoutParams(
                this.deviceInfo.getDimen(AdConfigKey.CARD_VIDEO_POSTER_COUNTDOWN_TEXT_WIDTH),
                this.deviceInfo.getDimen(AdConfigKey.CARD_VIDEO_POSTER_COUNTDOWN_TEXT_SIZE));
        countdownParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        countdownParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        countdownParams.leftMargin = this.getCountdownMargin();
        countdownParams.bottomMargin = this.getCountdownMargin();
        // The view receives the video creative's duration and the same text size used for its
        // height.
        CountdownView countdownView = new CountdownView(this.activity, ((VideoCreative)this.adData.getComponent(AdComponent.VIDEO)).getDuration(), this.deviceInfo.getDimen(AdConfigKey.CARD_VIDEO_POSTER_COUNTDOWN_TEXT_SIZE));
        countdownView.setLayoutParams(countdownParams);
        return countdownView;
    }

    protected PosterConfig createPosterConfig() {
        // An AudioEqResourceProvider built around this card serves as the PosterConfig.
        return new AudioEqResourceProvider(this);
    }

    private void buildMarquee() {
        String text = AdDispatcher.getInstance(this.activity).getMarqueeText();
        // With empty marquee text nothing is built, and wifiTag and marquee keep their previous
        // values; onContentReady adds only the ones that are not null.
        if(!StringUtils.isEmpty(text)) {
            int engageAreaWidth = this.deviceInfo.getDimen(AdConfigKey.CARD_VIDEO_POSTER_MARQUEE_TEXT_WIDTH);
            int wrapWidth = this.deviceInfo.getDimen(AdConfigKey.CARD_VIDEO_POSTER_MARQUEE_TAG_WIDTH);
            int wrapHeight = this.deviceInfo.getDimen(AdConfigKey.CARD_VIDEO_POSTER_MARQUEE_TAG_HEIGHT);
            int leftMargin = this.deviceInfo.getDimen(AdConfigKey.CARD_VIDEO_POSTER_MARQUEE_TAG_MARGIN_LEFT);
            int topMargin = this.deviceInfo.getDimen(AdConfigKey.CARD_VIDEO_POSTER_MARQUEE_TAG_MARGIN_TOP);
            int textSize = this.deviceInfo.getDimen(AdConfigKey.CARD_VIDEO_POSTER_MARQUEE_TEXT_SIZE);
            int padding = this.deviceInfo.getDimen(AdConfigKey.CARD_VIDEO_POSTER_MARQUEE_PADDING);
            int paddingRight = this.deviceInfo.getDimen(AdConfigKey.CARD_VIDEO_POSTER_MARQUEE_PADDING_RIGHT);

            // The tag is placed to the right of id 5000, which onContentReady assigns to the
            // PosterView before calling buildMarquee.
            this.wifiTag = this.buildTag(wrapWidth, wrapHeight, leftMargin, topMargin, 5000);
            // The tag and the PosterView are passed to the label as its views array.
            this.marquee = this.buildMarqueeLabel(text, new View[]{wifiTag, videoPlayer}, engageAreaWidth, textSize, padding, paddingRight);
        }
    }

    protected AdPage buildTag(int w, int h, int leftMargin, int topMargin, int rightOf) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        params.addRule(RelativeLayout.RIGHT_OF, rightOf);

        AdPage errorTag = this.createImageView(w, h, params);
        errorTag.setBackgroundDrawable(this.displayInfo.loadDrawable("wifi_tag.png"));

        // The tag starts at alpha 0, so it is invisible until something raises its alpha.
        ViewAnimator.setAlpha(errorTag, 0.0F);

        return errorTag;
    }

    protected MarqueeLabel buildMarqueeLabel(String text, View[] didDisappearViews, int width, int textSize, int paddingLeft, int paddingRight) {
        MarqueeLabel label = new MarqueeLabel(this.activity);
        label.views = didDisappearViews;
        label.setBackgroundDrawable(this.displayInfo.loadDrawable("bg_label.png"));
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER_VERTICAL);
        label.setText(text);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // The left padding value is reused for the top and bottom; only the right side has its own
        // value.
        label.setPadding(paddingLeft, paddingLeft, paddingRight, paddingLeft);
        label.setLayoutParams(new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // Only a label that wraps its width is forced onto one line; a fixed width lets the text
        // wrap.
        if(width == RelativeLayout.LayoutParams.WRAP_CONTENT) {
            label.setSingleLine(true);
        }

        return label;
    }

    @Override
    protected void onContentReady(RelativeLayout layout) {
        // The parent's onContentReady chain is not called, so this method builds the cover view,
        // the video container and the trackers itself, after refreshing contentHeight.
        this.getDefaultHeight();
        this.logoView = this.createCoverView();

        this.videoContainer2 = this.createVideoContainer(this.videoView);
        this.countdownView = this.createCountdownView();
        this.videoContainer2.addView(this.countdownView);
        this.tickListeners.add(this.countdownView);

        this.videoPlayer = this.createCloseButton();
        this.videoPlayer.setId(5000);
        this.videoContainer2.addView(this.videoPlayer);
        this.tickListeners.add(this.videoPlayer);

        // The engage view is added before the tag and marquee, so those two draw above it in
        // videoContainer2.
        this.engageView = this.createEngageView();
        if(this.engageView != null)
        {
            this.engageView.setOnClickListener(this.clickListener);
            this.videoContainer2.addView(this.engageView);
        }

        this.buildMarquee();

        if(this.wifiTag != null) {
            this.videoContainer2.addView(this.wifiTag);
           this.tickListeners.add(this.wifiTag);
        }

        if(this.marquee != null) {
            this.videoContainer2.addView(this.marquee);
            this.tickListeners.add(this.marquee);
        }

        ViewUtils.layoutViews(layout, new View[]{videoContainer2, logoView});
        // Both trackers are created from the ad data and callback and registered in tickListeners,
        // but neither is added to the layout here.
        this.actionBar = ViewabilityTracker.create(this.adData, this.callback);
        this.tickListeners.add(this.actionBar);

        this.progressBar = VideoProgressTracker.create(this.adData, this.callback);
        this.tickListeners.add(this.progressBar);
    }

    @Override
    protected int computeHeight() {
        this.borderSize = 0;
        return this.contentHeight;
    }
}
