package com.elderix.sdk.ui;

import com.elderix.sdk.ad.card.CardListener;
import com.elderix.sdk.ad.card.ProgressCallback;
import com.elderix.sdk.targeting.AdData;

/**
 * Turns a video's play progress into the VAST events: start, the three quartiles and complete,
 * each once per play.
 */
public class VideoProgressTracker implements ProgressCallback {

    private final int duration;
    private final CardListener callback;
    private boolean running = false;
    private int reached = 0;

    private VideoProgressTracker(int duration, CardListener callback) {
        this.duration = duration;
        this.callback = callback;
    }

    public static VideoProgressTracker create(AdData adData, CardListener callback) {
        AdData.VideoCreative video = (AdData.VideoCreative) adData.getComponent(AdData.AdComponent.VIDEO);
        return new VideoProgressTracker(video != null ? video.getDuration() : 0, callback);
    }

    public void start() {
        if (!running && reached == 0) {
            running = true;
            reached = 1;
            if (callback != null) {
                callback.onVastVideoStart();
            }
        }
    }

    public void reset() {
        running = false;
        reached = 0;
    }

    /** 1 after start, 2..4 after each quartile, 5 after complete. */
    @Override
    public void onProgress(int progress) {
        if (!running || duration <= 0 || callback == null) {
            return;
        }
        while (reached < 5 && progress * 4L >= (long) duration * reached) {
            switch (reached) {
                case 1:
                    callback.onVastVideoFirstQuartile();
                    break;
                case 2:
                    callback.onVastVideoMidpoint();
                    break;
                case 3:
                    callback.onVastVideoThirdQuartile();
                    break;
                default:
                    callback.onVastVideoComplete();
                    running = false;
                    break;
            }
            reached++;
        }
    }

    @Override
    public void onStop() {
        running = false;
    }
}
