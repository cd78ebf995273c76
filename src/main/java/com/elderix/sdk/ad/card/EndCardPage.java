/*
 * Video page with an end-card image that stays hidden while the video plays and appears when the
 * page hides with a show pending. The constructor works out presentationDelay, and onAttached
 * builds the bottom-aligned end card and a ProgressTickListener. onHide either shows the card and
 * schedules hideRunnable after 2000 ms or dismisses straight away, and onShow resets the card to
 * hidden so that a replay starts clean.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.elderix.sdk.ui.ad.AdPage;
import com.elderix.sdk.targeting.AdData.AdComponent;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdData.AdKey;
import com.elderix.sdk.targeting.AdType;
import com.elderix.sdk.targeting.AdData.CoverResource;
import com.elderix.sdk.targeting.AdData.VideoCreative;
import com.elderix.sdk.util.ViewUtils;

public class EndCardPage extends ReplayCountdownPage {

    protected AdPage         endCard;

    /**
     * Derived once in the constructor; ended is reset to false on every show.
     */
    int                      presentationDelay;
    boolean                  ended;

    public EndCardPage(Activity activity, AdType adType, AdData adData, CardListener callback) {
        super(activity, adType, adData, callback);

        this.endCard = null;

        this.presentationDelay = 0;
        this.ended = false;

        // Without a configured presentation time, present three seconds before the video ends
        if (!adData.hasKey(AdKey.PRESENTATION_TIME1)) {
            VideoCreative vc = (VideoCreative)adData.getComponent(AdComponent.VIDEO);
            // A 15000 ms video gives 12000 ms, and a video shorter than 3000 ms gives a negative
            // delay; the VIDEO component must be present.
            this.presentationDelay = vc.getDuration() - 3000;
        } else {
            // Fractions are floored, so 9500.7 becomes 9500.
            this.presentationDelay = (int)Math.floor(adData.getNumber(AdKey.PRESENTATION_TIME1));
        }
    }

    /**
     * Scales the ENDCARD1 image to the page width while keeping its aspect ratio, using float
     * division; for example, a width of 720 and a 600 by 300 image give 720 / 600 * 300 = 360.
     */
    final int getEndCardHeight() {
        int width = getWidth();

        CoverResource cr = (CoverResource)adData.getComponent(AdComponent.ENDCARD1);
        float imgHeight = cr.getHeight();

        float imgWidth = cr.getWidth();
        return (int)(width / imgWidth * imgHeight);
    }

    private AdPage createEndCard() {
        int width = getWidth();
        int height = getEndCardHeight();

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.leftMargin = layoutParams.rightMargin = getSideMargin();

        AdPage view = createImageView(width, height, layoutParams);
        registerView(AdComponent.ENDCARD1, view);

        return view;
    }

    @Override
    public void onAttached(RelativeLayout parent) {
        super.onAttached(parent);

        this.endCard = createEndCard();
        this.endCard.setOnClickListener(clickListener);
        // Starts hidden; onHide is the only place in this class that makes it visible.
        this.endCard.setVisibility(View.GONE);

        ViewUtils.addViews(
            parent,
            new View[] {
                this.contentView,
                this.leftShadow,
                this.overlay,
                this.topShadow,
                this.endCard
            }
        );

        addCountdown((ViewGroup)parent);

        // Set after the views are added and before the final bindListeners call.
        this.progressCallback = new ProgressTickListener(this);

        bindListeners();
    }

    @Override
    protected LayoutParams createContentParams() {
        LayoutParams params =
            new LayoutParams(getWidth(), getHeight());
        params.leftMargin = params.rightMargin = getSideMargin();

        return params;
    }

    @Override
    protected void onShow() {
        super.onShow();

        startTimer();

        this.endCard.setVisibility(View.GONE);
        this.ended = false;
    }

    @Override
    protected void onHide() {
        super.onHide();

        stopTimer();

        // Cancels any earlier pending hide so that at most one hideRunnable is queued.
        handler.removeCallbacks(this.hideRunnable);

        if (this.showPending) {
            this.showPending = false;

            this.endCard.setVisibility(View.VISIBLE);

            handler.postDelayed(this.hideRunnable, 2000);

        } else {
            onDismissed();
            this.endCard.setVisibility(View.GONE);
        }
    }

    private Runnable hideRunnable = new EndCardTimeoutRunnable(this);
}
