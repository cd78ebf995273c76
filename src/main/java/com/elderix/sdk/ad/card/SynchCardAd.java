/*
 * Video ad card that shows up to three end cards along the bottom edge, each tied to a
 * presentation time. The constructor reads which ENDCARD1–3 components exist and builds a matching
 * list of times. onAttached builds one page per present card in the same order, so index i of the
 * views and of the times refer to one card. currentEndCardIndex picks the single visible page, and
 * both resume and pause reset it to the first card.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.elderix.anim.view.SynchController;
import com.elderix.sdk.display.AdConfig.AdConfigKey;
import com.elderix.sdk.targeting.AdData.AdComponent;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdData.AdKey;
import com.elderix.sdk.targeting.AdType;
import com.elderix.sdk.targeting.AdData.VideoCreative;
import com.elderix.sdk.ui.ad.AdPage;
import com.elderix.sdk.util.ViewUtils;

import java.util.ArrayList;

public class SynchCardAd extends EndCardBase {

    /**
     * One time per present end card, in ENDCARD1–3 order with absent ones skipped; empty when the
     * ad has none.
     */
    ArrayList<Integer> endCardTimes = null;
    ArrayList<AdPage> endCardViews = null;
    View cardDivider = null;
    SynchController playbackMonitor = null;
    boolean endCardShown = false;
    /**
     * Index into both lists of the card to show; -1 means no end card and hides every page.
     */
    int currentEndCardIndex = -1;

    public SynchCardAd(Activity activity, AdType adType, AdData adData, CardListener cardListener) {
        super(activity, adType, adData, cardListener);
        this.initEndCardTimes();
    }

    private int getVideoLength() {
        VideoCreative videoCreative = (VideoCreative) this.adData.getComponent(AdComponent.VIDEO);
        return videoCreative.getDuration();
    }

    /**
     * Runs from the constructor, so times exist before onAttached builds pages. Example: with only
     * ENDCARD1 and ENDCARD3, the list holds PRESENTATION_TIME1 then PRESENTATION_TIME3, and a
     * value of 4.7 becomes 4.
     */
    private void initEndCardTimes() {
        this.endCardTimes = new ArrayList<Integer>();
        if (this.adData.hasComponent(AdComponent.ENDCARD1)) {
            int endCard1Time = (int) Math.floor(this.adData.getNumber(AdKey.PRESENTATION_TIME1));
            this.endCardTimes.add(endCard1Time);
        }

        if (this.adData.hasComponent(AdComponent.ENDCARD2)) {
            int endCard2Time = (int) Math.floor(this.adData.getNumber(AdKey.PRESENTATION_TIME2));
            this.endCardTimes.add(endCard2Time);
        }

        if (this.adData.hasComponent(AdComponent.ENDCARD3)) {
            int endCard3Time = (int) Math.floor(this.adData.getNumber(AdKey.PRESENTATION_TIME3));
            this.endCardTimes.add(endCard3Time);
        }

        if (this.endCardTimes.size() > 0) {
            this.currentEndCardIndex = 0;
        } else {
            this.currentEndCardIndex = -1;
        }

        // End cards after the first without a presentation time are spread evenly over the video
        if (this.endCardTimes.size() > 0) {
            // Read only when some end card exists, so an ad without end cards never needs a VIDEO
            // duration.
            int videoLength = this.getVideoLength();
            for (int i = 0; i < this.endCardTimes.size(); ++i) {
                // Position 0 keeps its value, even 0. Example: times [5, 0, 0] with length 30
                // become [5, 10, 20]. If ENDCARD1 is absent, ENDCARD2's time sits at position 0
                // and is not spread.
                if (i > 0 && this.endCardTimes.get(i) == 0) {
                    this.endCardTimes.set(i, (int)Math.floor((float)i / (float)this.endCardTimes.size() * videoLength));
                }
            }
        }
    }

    /**
     * Any ad type other than VIEW, MULTIOFFER or SPLASH matches no case and yields 0.
     */
    private int getEndCardHeight() {
        int height = 0;
        switch (this.adType) {
            case VIEW:
                height = this.dimenHelper.getDimension(AdConfigKey.FLIP_VIDEO_SYNCHCARD_CARD_HEIGHT);
                break;
            case MULTIOFFER:
                height = this.dimenHelper.getDimension(AdConfigKey.MO_VIDEO_SYNCHCARD_CARD_HEIGHT);
                break;
            case SPLASH:
                height = this.dimenHelper.getDimension(AdConfigKey.SO_VIDEO_SYNCHCARD_CARD_HEIGHT);
                break;
        }
        return height;
    }

    private ArrayList<AdPage> createEndCardViews() {
        // Same order as initEndCardTimes, keeping each page at its time's index.
        AdComponent[] components = new AdComponent[] { AdComponent.ENDCARD1, AdComponent.ENDCARD2, AdComponent.ENDCARD3 };

        int containerWidth = this.getWidth();
        int endCardHeight = this.getEndCardHeight();

        ArrayList<AdPage> resultViews = new ArrayList<AdPage>();
        for (AdComponent component : components) {
            if (this.adData.hasComponent(component)) {
                // All pages share one bottom-aligned slot inside the side margins; only visibility
                // decides which shows.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, endCardHeight);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.leftMargin = params.rightMargin = this.getSideMargin();

                AdPage imageView = createImageView(containerWidth, endCardHeight, params);
                imageView.setLayoutParams(params);
                imageView.setOnClickListener(this.clickListener);

                this.bindEndCard(component, imageView);

                resultViews.add(imageView);
            }
        }

        return resultViews;
    }

    /**
     * With index -1 every page is GONE; otherwise only the page at that index is VISIBLE.
     */
    final void updateEndCardVisibility() {
        if (this.endCardViews != null) {
            for (int i = 0 ; i < this.endCardViews.size() ; ++i) {
                if (i == this.currentEndCardIndex) {
                    this.endCardViews.get(i).setVisibility(View.VISIBLE);
                } else {
                    this.endCardViews.get(i).setVisibility(View.GONE);
                }
            }
        }
    }

    private void pausePlaybackMonitor() {
        if (this.playbackMonitor != null) {
            // The pause runs while holding the monitor's own lock.
            synchronized (this.playbackMonitor) {
                this.playbackMonitor.pause();
            }
        }
    }

    @Override
    public void onAttached(RelativeLayout layout) {
        super.onAttached(layout);

        // The divider takes the end cards' size and bottom slot and starts INVISIBLE.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.getEndCardHeight());
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.leftMargin = params.rightMargin = this.getSideMargin();

        this.cardDivider = new View(this.activity);
        this.cardDivider.setBackgroundColor(Color.WHITE);
        this.cardDivider.setVisibility(View.INVISIBLE);
        this.cardDivider.setLayoutParams(params);

        this.endCardViews = this.createEndCardViews();

        this.updateEndCardVisibility();

        this.thumbnail = this.createThumbnail();

        // Add order sets drawing order: cover and divider first, end cards over them, then
        // shadows, content and thumbnail, with the countdown added last on top.
        ViewUtils.addViews(layout, new View[] { this.coverView, this.cardDivider });

        for (AdPage adPage : this.endCardViews) {
            layout.addView(adPage);
        }

        ViewUtils.addViews(layout, new View[] { this.topShadow, this.rightShadow, this.leftShadow, this.contentLayout, this.thumbnail });

        this.addCountdown((ViewGroup) layout);

        this.progressListener = new SlideProgressListener(this);

        // Starts only after every view and the progress listener exist.
        this.startAnimation();
    }

    @Override
    protected RelativeLayout.LayoutParams createContentLayoutParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.leftMargin = params.rightMargin = this.getSideMargin();
        return params;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected int getBodyHeight() {
        int height = 0;
        switch (this.adType) {
            case VIEW:
                height = this.dimenHelper.getDimension(AdConfigKey.FLIP_VIDEO_SYNCHCARD_BODY_HEIGHT);
                break;
            case MULTIOFFER:
                height = this.dimenHelper.getDimension(AdConfigKey.MO_VIDEO_SYNCHCARD_BODY_HEIGHT);
                break;
            case SPLASH:
                height = this.dimenHelper.getDimension(AdConfigKey.SO_VIDEO_SYNCHCARD_BODY_HEIGHT);
                break;
        }
        return height;
    }

    @Override
    protected boolean hasEndCards() {
        return true;
    }

    @Override
    protected void onResumeContent() {
        super.onResumeContent();
        this.pausePlaybackMonitor();
        this.resumeAnimation();

        refreshCards();
        // Also clears endCardShown, so the cycle restarts from the first card with none marked
        // shown.
        this.endCardShown = false;

        if (this.endCardTimes.size() > 0) {
            this.currentEndCardIndex = 0;
        } else {
            this.currentEndCardIndex = -1;
        }

        this.updateEndCardVisibility();
    }

    @Override
    protected void onPauseContent() {
        super.onPauseContent();
        this.pausePlaybackMonitor();
        this.pauseAnimation();

        refreshCards();

        if (this.endCardTimes.size() > 0) {
            this.currentEndCardIndex = 0;
        } else {
            this.currentEndCardIndex = -1;
        }

        this.updateEndCardVisibility();
        // Runs after the rewind to the first card and the visibility update.
        this.updateState();
    }
}
