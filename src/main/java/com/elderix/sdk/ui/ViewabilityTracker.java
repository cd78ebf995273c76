package com.elderix.sdk.ui;

import com.elderix.sdk.ad.card.CardListener;
import com.elderix.sdk.ad.card.ProgressCallback;
import com.elderix.sdk.targeting.AdData;

/**
 * Tells the card listener that the video started, how far it is, and that it ended.
 */
public class ViewabilityTracker implements ProgressCallback {

    private final int duration;
    private final CardListener callback;
    private boolean playing = false;

    private ViewabilityTracker(int duration, CardListener callback) {
        this.duration = duration;
        this.callback = callback;
    }

    public static ViewabilityTracker create(AdData adData, CardListener callback) {
        AdData.VideoCreative video = (AdData.VideoCreative) adData.getComponent(AdData.AdComponent.VIDEO);
        return new ViewabilityTracker(video != null ? video.getDuration() : 0, callback);
    }

    public void start() {
        if (!playing) {
            playing = true;
            if (callback != null) {
                callback.onVideoStart();
            }
        }
    }

    public void reset() {
        playing = false;
    }

    @Override
    public void onProgress(int progress) {
        if (playing && callback != null) {
            callback.onVideoProgress(progress, duration);
        }
    }

    @Override
    public void onStop() {
        if (playing) {
            playing = false;
            if (callback != null) {
                callback.onVideoEnd();
            }
        }
    }
}
