/*
 * Banner ad that shows a small framed video beside up to three image end cards, with playback
 * driven through handler-posted runnables and MediaPlayer listener objects built in the
 * constructor. The constructor works out end-card presentation times from the ad data. onAttached
 * then builds the white frame, the texture view, the end-card pages and the tick listeners
 * (progress tracker, viewability tracker, image switcher). The tryStart, tryStop, tryShow and
 * tryHide overrides extend the base lifecycle. tryStart sets attached and may schedule the
 * end-card check, and tryStop cancels posted work and timers and releases the player. The playing,
 * attached and pendingStart flags are shared with the helper runnables and listeners.
 */
package com.elderix.sdk.ad.card;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.View;
import android.widget.RelativeLayout;

import com.elderix.anim.view.SynchController;
import com.elderix.sdk.ui.VideoProgressTracker;
import com.elderix.sdk.ui.ViewabilityTracker;
import com.elderix.sdk.ui.ad.AdPage;
import com.elderix.sdk.ui.ad.BannerTextureView;
import com.elderix.sdk.ad.card.CardListener;
import com.elderix.sdk.display.AdConfig.AdConfigKey;
import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.targeting.AdData.AdComponent;
import com.elderix.sdk.targeting.AdData.AdKey;
import com.elderix.sdk.targeting.AdData.VideoCreative;
import com.elderix.sdk.targeting.AdType;
import com.elderix.sdk.util.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class BannerVideoAd extends BaseAdView {
    public BannerVideoAd(final Activity activity, final AdType adtype,
            final AdData addata, final CardListener cardlistener) {
        super(activity, adtype, addata, cardlistener);
        videoView = null;
        surface = null;
        pendingStart = false;
        playing = false;
        attached = false;
        endCardTimes = null;
        endCardViews = null;
        activeEndCardIndex = -1;
        primaryTimer = null;
        secondaryTimer = null;
        progressTracker = null;
        viewTracker = null;
        // Each helper is built once and holds this view, so handler.removeCallbacks can later
        // remove exactly the instances that were posted.
        endCardCheckRunnable = new ShowAdRunnable(this);
        preparedListener = new PreparedListener(this);
        completionListener = new CompletionListener(this);
        errorListener = new ErrorListener(this);
        progressCheckRunnable = new ProgressCheckRunnable(this);
        startRunnable = new ProgressUpdateRunnable2(this);
        // Runs last, after every field above is set; it also creates tickListeners, which
        // onAttached appends to and the try* methods iterate.
        initEndCards();
    }

    private void handleCompletion(final MediaPlayer mediaplayer) {
        // Completion only notifies the tick listeners and removes posted runnables; the
        // MediaPlayer argument is not used.
        stopPlayback();
    }

    /**
     * Static bridge that lets other classes in the package reach the private completion handling.
     */
    static void onPlaybackFinished(final BannerVideoAd bannervideoad, final MediaPlayer mediaplayer) {
        bannervideoad.handleCompletion(mediaplayer);
    }

    private int getVideoDuration() {
        // Assumes a VIDEO component that is a VideoCreative, or the cast throws; the duration is
        // used here only to spread end-card times.
        return ((VideoCreative) adData.getComponent(AdComponent.VIDEO)).getDuration();
    }

    private void initEndCards() {
        // Times are appended in ENDCARD1, ENDCARD2, ENDCARD3 order, and missing cards are skipped.
        // Index i therefore matches index i of the list built by createEndCardViews, which uses
        // the same order and skipping.
        endCardTimes = new ArrayList<>();
        tickListeners = new ArrayList<>();
        if(adData.hasComponent(AdComponent.ENDCARD1)) {
            // Presentation times are floored to whole numbers, so 4.9 becomes 4.
            endCardTimes.add(Integer.valueOf((int) Math.floor(adData.getDouble(AdKey.PRESENTATION_TIME1))));
        }
        if(adData.hasComponent(AdComponent.ENDCARD2)) {
            endCardTimes.add(Integer.valueOf((int) Math.floor(adData.getDouble(AdKey.PRESENTATION_TIME2))));
        }
        if(adData.hasComponent(AdComponent.ENDCARD3)) {
            endCardTimes.add(Integer.valueOf((int) Math.floor(adData.getDouble(AdKey.PRESENTATION_TIME3))));
        }
        // Entry 0 is read only when at least one end card is present. Only a first time
        // of 0 activates card 0 and triggers respreading.
        if(!endCardTimes.isEmpty() && endCardTimes.get(0).intValue() == 0) {
            activeEndCardIndex = 0;
            final int duration = getVideoDuration();
            // End cards without a presentation time are spread evenly over the video
            for(int j = 0; j < endCardTimes.size(); j++)
                if(j > 0 && endCardTimes.get(j).intValue() == 0) {
                    // The float cast avoids integer division, which would give 0. With three cards
                    // and duration 30, j=1 gives floor(1/3*30)=10 and j=2 gives floor(2/3*30)=20.
                    final int k = (int) Math.floor((float) j / endCardTimes.size() * duration);
                    endCardTimes.set(j, Integer.valueOf(k));
                }

        } else {
            // -1 means no card is active, so updateEndCardVisibility hides every card.
            activeEndCardIndex = -1;
        }
    }

    private ArrayList<AdPage> createEndCardViews() {
        // Same order as initEndCards, so view indices line up with endCardTimes.
        final AdComponent aadcomponent[] = {
                AdComponent.ENDCARD1, AdComponent.ENDCARD2, AdComponent.ENDCARD3
        };
        final ArrayList<AdPage> arraylist = new ArrayList<>();
        final AdComponent aadcomponent1[];
        final int i = (aadcomponent1 = aadcomponent).length;
        for(int j = 0; j < i; j++) {
            final AdComponent adcomponent = aadcomponent1[j];
            if(adData.hasComponent(adcomponent)) {
                // -1 is MATCH_PARENT for the width; the height is the banner height.
                final android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(
                        -1, getHeight());
                // 13 is RelativeLayout.CENTER_IN_PARENT.
                layoutparams.addRule(13);
                final AdPage adpage2 = createImageView(getWidth(), getHeight(), layoutparams);
                // Color 0 is fully transparent.
                adpage2.setBackgroundColor(0);
                loadImage(adcomponent, adpage2);
                arraylist.add(adpage2);
            }
        }

        return arraylist;
    }

    /**
     * Shows only the view at activeEndCardIndex and sets the rest GONE, so with -1 or an
     * out-of-range index all cards are hidden. Does nothing before onAttached creates
     * endCardViews.
     */
    private void updateEndCardVisibility() {
        if(endCardViews != null) {
            for(int i = 0; i < endCardViews.size(); i++)
                if(i == activeEndCardIndex) endCardViews.get(i).setVisibility(View.VISIBLE);
                else endCardViews.get(i).setVisibility(View.GONE);

        }
    }

    /** The player is prepared: watch its position until the video really runs. */
    final void startPlayback() {
        playing = true;
        // Sets playing even when no check can be posted, because scheduleProgressUpdate posts only
        // when a handler exists and the view is attached.
        scheduleProgressUpdate();
    }

    /** The video is running: start the ticks and trackers. */
    final void onContentReady() {
        start();
    }

    final void scheduleProgressUpdate() {
        // 33 ms gives about 30 checks a second; when detached nothing is posted, which ends the
        // polling chain.
        if(handler != null && attached) handler.postDelayed(progressCheckRunnable, 33L);
    }

    @Override
    protected int getWidth() {
        return deviceInfo.getDimension(AdConfigKey.BANNER_WIDTH);
    }

    @Override
    public void onAttached(final RelativeLayout relativelayout) {
        super.onAttached(relativelayout);
        // The frame is 2 px larger than the video in each direction and 1 px further left, leaving
        // a 1 px white border. For example, a 120x90 video at margin 10 gets a 122x92 frame at
        // margin 9.
        final RelativeLayout.LayoutParams layoutparams1 = new RelativeLayout.LayoutParams(
                deviceInfo.getDimension(AdConfigKey.BANNER_VIDEO_WIDTH) + 2,
                deviceInfo.getDimension(AdConfigKey.BANNER_VIDEO_HEIGHT) + 2);
        // 9 is ALIGN_PARENT_LEFT and 15 is CENTER_VERTICAL, the same rules the video uses below,
        // so the two stay aligned.
        layoutparams1.addRule(9);
        layoutparams1.addRule(15);
        layoutparams1.leftMargin = deviceInfo
                .getDimension(AdConfigKey.BANNER_VIDEO_MARGIN) - 1;
        final View videoOuterBg = new View(activity);
        videoOuterBg.setBackgroundColor(0xffffffff);
        videoOuterBg.setLayoutParams(layoutparams1);
        final RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(
                deviceInfo.getDimension(AdConfigKey.BANNER_VIDEO_WIDTH),
                deviceInfo.getDimension(AdConfigKey.BANNER_VIDEO_HEIGHT));
        layoutparams.addRule(9);
        layoutparams.addRule(15);
        layoutparams.leftMargin = deviceInfo
                .getDimension(AdConfigKey.BANNER_VIDEO_MARGIN);
        videoView = new BannerTextureView(activity,
                deviceInfo.getDimension(AdConfigKey.BANNER_VIDEO_WIDTH),
                deviceInfo.getDimension(AdConfigKey.BANNER_VIDEO_HEIGHT));
        videoView.setOnClickListener(clickListener);
        // The surface listener receives the texture once the view is laid out; playback cannot use
        // a surface before then.
        videoView
                .setSurfaceTextureListener(new VideoSurfaceListener2(this));
        videoView.setLayoutParams(layoutparams);
        // Built here rather than in the constructor because their size comes from getWidth and
        // getHeight and they need the layout to be added to.
        endCardViews = createEndCardViews();
        // Applies the index chosen by initEndCards immediately, so card 0 is visible from the
        // start when its time is 0.
        updateEndCardVisibility();
        final int i = endCardViews.size();
        for(int j = 0; j < i; j++) {
            final AdPage adpage = endCardViews.get(j);
            relativelayout.addView(adpage);
            // End cards share the banner's click listener, so tapping a card acts like tapping the
            // video.
            adpage.setOnClickListener(clickListener);
        }

        ViewUtils.addViews(relativelayout, new View[] {
                videoOuterBg, videoView
        });
        // Trackers exist only after attach; until then start() skips them via its null checks.
        progressTracker = VideoProgressTracker.create(adData, callback);
        viewTracker = ViewabilityTracker.create(adData, callback);
        tickListeners.add(progressTracker);
        tickListeners.add(viewTracker);
        tickListeners.add(new ImageSwitchListener(this));
    }

    protected boolean onPlayerError(final MediaPlayer mediaplayer, final int i, final int j) {
        // Returning true marks the error as handled for MediaPlayer, so it does not go on to call
        // the completion listener; playback is stopped only if it had started.
        if(playing) stopPlayback();
        return true;
    }

    protected void start() {
        playing = true;
        // startRunnable begins the tick loop; each step is skipped if its object is not yet
        // created.
        if(handler != null) handler.post(startRunnable);
        if(viewTracker != null) viewTracker.start();
        if(progressTracker != null) progressTracker.start();
    }

    protected void stopPlayback() {
        // Every tick listener gets onStop, then the polling and tick runnables are removed;
        // endCardCheckRunnable is left posted.
        playing = false;
        if(tickListeners != null) {
            final ArrayList arraylist = tickListeners;
            final Iterator iterator = arraylist.iterator();
            while(iterator.hasNext()) {
                final ProgressCallback progresscallback = (ProgressCallback) iterator
                        .next();
                progresscallback.onStop();
            }
        }
        if(handler != null) {
            handler.removeCallbacks(progressCheckRunnable);
            handler.removeCallbacks(startRunnable);
        }
    }

    protected void scheduleEndCardCheck() {
        if(handler != null) {
            // Removing before posting keeps at most one pending check, which runs 300 ms after the
            // latest call.
            handler.removeCallbacks(endCardCheckRunnable);
            handler.postDelayed(endCardCheckRunnable, 300L);
        }
    }

    @Override
    protected int getHeight() {
        return deviceInfo.getDimension(AdConfigKey.BANNER_HEIGHT);
    }

    @Override
    public boolean tryStart() {
        // The base class decides whether the start applies; on false this view changes nothing.
        if(!super.tryStart()) return false;
        attached = true;
        // The end-card check is scheduled only when a start is pending and the video manager is
        // not already playing this ad's id.
        if(pendingStart && !videoManager.isPlaying(uniqueId)) scheduleEndCardCheck();
        return true;
    }

    @Override
    public boolean tryStop() {
        if(!super.tryStop()) return false;
        // Drops any pending end-card check and position polling so nothing runs after the stop.
        if(handler != null) {
            handler.removeCallbacks(endCardCheckRunnable);
            handler.removeCallbacks(progressCheckRunnable);
        }
        // The timers are cancelled and set to null so later code sees no timer.
        if(primaryTimer != null) {
            primaryTimer.cancel();
            primaryTimer = null;
        }
        if(secondaryTimer != null) {
            secondaryTimer.cancel();
            secondaryTimer = null;
        }
        // attached is read before it is cleared below; the player is released only if it is
        // playing this ad's id.
        if(attached && videoManager.isPlaying(uniqueId)) releasePlayer();
        attached = false;
        return true;
    }

    @Override
    public boolean tryShow() {
        if(!super.tryShow()) return false;
        // Fans the show event out to each tick listener, such as the trackers and the image
        // switcher.
        if(tickListeners != null && tickListeners.size() > 0) {
            final ArrayList arraylist = tickListeners;
            final Iterator iterator = arraylist.iterator();
            while(iterator.hasNext()) {
                final ProgressCallback progresscallback = (ProgressCallback) iterator
                        .next();
                progresscallback.onShow();
            }
        }
        return true;
    }

    @Override
    public boolean tryHide() {
        if(!super.tryHide()) return false;
        if(tickListeners != null && tickListeners.size() > 0) {
            final ArrayList arraylist = tickListeners;
            final Iterator iterator = arraylist.iterator();
            while(iterator.hasNext()) {
                final ProgressCallback progresscallback = (ProgressCallback) iterator
                        .next();
                progresscallback.onHide();
            }
        }
        return true;
    }

    @Override
    public int getContentWidth() {
        return deviceInfo.getDimension(AdConfigKey.BANNER_VIDEO_WIDTH);
    }

    @Override
    public int getContentHeight() {
        return deviceInfo.getDimension(AdConfigKey.BANNER_VIDEO_HEIGHT);
    }

    protected void releasePlayer() {
        // Acts only when the shared manager is playing this ad's uniqueId, so another ad's
        // playback is left alone.
        if(videoManager != null && videoManager.isPlaying(uniqueId)) {
            videoManager.stop(uniqueId);
            stopPlayback();
        }
    }

    protected BannerTextureView videoView;

    protected Surface surface;

    /**
     * Read by tryStart to decide whether to schedule the end-card check.
     */
    protected boolean pendingStart;

    protected boolean playing;

    /**
     * True between a successful tryStart and tryStop; gates the 33 ms polling and the player
     * release.
     */
    protected boolean attached;

    /**
     * End-card presentation times in ENDCARD1 to ENDCARD3 order, with missing cards skipped.
     */
    ArrayList<Integer> endCardTimes;

    ArrayList<AdPage> endCardViews;

    /**
     * Index into endCardViews of the visible card, or -1 for none.
     */
    int activeEndCardIndex;

    SynchController primaryTimer;

    SynchController secondaryTimer;

    protected VideoProgressTracker progressTracker;

    protected ViewabilityTracker viewTracker;

    protected Runnable endCardCheckRunnable;

    MediaPlayer.OnPreparedListener preparedListener;

    MediaPlayer.OnCompletionListener completionListener;

    MediaPlayer.OnErrorListener errorListener;

    Runnable progressCheckRunnable;

    protected Runnable startRunnable;

}
