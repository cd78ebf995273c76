package com.elderix.sdk.ad.card;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdData.AdComponent;
import com.elderix.sdk.targeting.AdType;
import com.elderix.sdk.ui.ad.AdPage;

/**
 * Video page with end cards: the video (under its cover image until it runs) at the top at body
 * height, the sound button in a layer over the page, and an optional icon thumbnail. Showing the
 * page resumes the content and hiding it pauses it; the subclass steps its end cards with its
 * progress listener.
 */
public abstract class EndCardBase extends ReplayCountdownPage {

    protected RelativeLayout   contentLayout    = null;
    protected RelativeLayout   coverView        = null;
    protected ImageView        coverImage       = null;
    protected View             thumbnail        = null;
    protected ProgressCallback progressListener = null;

    public EndCardBase(Activity activity, AdType adType, AdData adData, CardListener callback) {
        super(activity, adType, adData, callback);
    }

    @Override
    public void onAttached(RelativeLayout layout) {
        super.onAttached(layout);

        RelativeLayout.LayoutParams coverParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, getBodyHeight());
        coverParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        coverParams.leftMargin = coverParams.rightMargin = getSideMargin();
        this.coverView = new RelativeLayout(this.activity);
        this.coverView.setLayoutParams(coverParams);
        this.contentView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.coverView.addView(this.contentView);
        if (this.adData.hasComponent(AdComponent.COVER)) {
            this.coverImage = new ImageView(this.activity);
            this.coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
            this.coverImage.setOnClickListener(this.clickListener);
            registerView(AdComponent.COVER, this.coverImage);
            this.coverView.addView(this.coverImage, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        this.contentLayout = new RelativeLayout(this.activity);
        this.contentLayout.setLayoutParams(createContentLayoutParams());
        this.contentLayout.addView(this.overlay);
    }

    protected RelativeLayout.LayoutParams createContentLayoutParams() {
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean fillsScreen() {
        return isFullScreen();
    }

    /** Height of the video area. */
    protected int getBodyHeight() {
        return super.getHeight();
    }

    protected boolean hasEndCards() {
        return false;
    }

    /** The ad's ICON in the top left corner, or null when it has none. */
    protected View createThumbnail() {
        if (!this.adData.hasComponent(AdComponent.ICON)) {
            return null;
        }
        AdData.CoverResource icon = (AdData.CoverResource) this.adData.getComponent(AdComponent.ICON);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(icon.getWidth(), icon.getHeight());
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.leftMargin = getSideMargin();
        AdPage view = createImageView(icon.getWidth(), icon.getHeight(), params);
        view.setOnClickListener(this.clickListener);
        registerView(AdComponent.ICON, view);
        return view;
    }

    protected void bindEndCard(AdComponent component, AdPage view) {
        registerView(component, view);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        if (this.progressListener != null) {
            this.tickListeners.add(this.progressListener);
        }
        this.tickListeners.add(new ProgressCallback() {
            @Override
            public void onProgress(int progress) {
                if (progress > 0 && coverImage != null) {
                    coverImage.setVisibility(View.GONE);
                }
            }
        });
    }

    /** Starts stepping the end cards with the play position. */
    protected void startAnimation() {
        bindListeners();
        if (this.visibleNow) {
            startTimer();
        }
    }

    protected void pauseAnimation() {
        stopTimer();
    }

    protected void resumeAnimation() {
        startTimer();
    }

    /** Shows the cover again, as before the video ran. */
    protected void refreshCards() {
        if (this.coverImage != null) {
            this.coverImage.setVisibility(View.VISIBLE);
        }
    }

    /** The sound button follows the mute state. */
    protected void updateState() {
        if (this.overlay != null) {
            this.overlay.refresh();
        }
    }

    protected void onResumeContent() {
        startPlayback();
    }

    protected void onPauseContent() {
        stopPlayback();
    }

    @Override
    protected void onShow() {
        onResumeContent();
    }

    @Override
    protected void onHide() {
        onPauseContent();
    }
}
