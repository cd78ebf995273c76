/*
 * Tracks the one video ad a VideoPlayer is currently playing. start records the ad's id, size,
 * duration and start time. Both start and reset first report how long the previous video ran
 * through the owner's reportProgress. A trackId of -1 means nothing is tracked, so no report is
 * sent.
 */
package com.elderix.sdk.adrequest;

import com.elderix.sdk.targeting.AdData;
import com.elderix.sdk.tracking.TrackingEvent;
import com.elderix.sdk.triggerresponse.TriggerResponse;

public class PlaybackProgress {
  final VideoPlayer owner;

  public int trackId;

  public int duration;

  public int index;

  public int width;

  public int height;

  public long startTime;

  public boolean paused;

  public String trackingKey;

  public TriggerResponse triggerResponse = null;

  public PlaybackProgress(VideoPlayer owner) {
    this.owner = owner;
    trackId = -1;
    duration = 0;
    index = 0;
    width = 0;
    height = 0;
    startTime = 0;
    paused = false;
    trackingKey = null;
    triggerResponse = null;
  }

  private int getVideoDuration(AdData adData) {
    return ((AdData.VideoCreative)adData.getComponent(AdData.AdComponent.VIDEO)).getDuration();
  }

  // Reports how much of the current video was watched, capped at its duration.
  private void reportElapsed() {
    if (trackId != -1) {
      // Example: duration 10,000 ms, started 12,000 ms ago gives elapsed 10,000 and percent 100;
      // started 2,345 ms ago gives ceil(23.45) = 24.
      int elapsed = Math.min((int)(System.currentTimeMillis() - startTime), duration);
      int percent = (int)Math.ceil(100f * elapsed / duration);
      owner.reportProgress(trackingKey, this, elapsed, percent);
    }
  }

  public void reset() {
    reportElapsed();

    trackId = -1;
    duration = 0;
    startTime = 0;
  }

  public void start(AdData adData, int index, String trackingKey) {
    reportElapsed();

    trackId = adData.getAdId();
    this.index = index;
    width = adData.getWidth();
    height = adData.getHeight();
    duration = getVideoDuration(adData);
    startTime = System.currentTimeMillis();
    this.trackingKey = trackingKey;
    paused = false;
    triggerResponse = adData.getTriggerResponse("*", TrackingEvent.VIDEO_VIEW);
  }

  public void pause() {
    // Only sets a flag; reportElapsed ignores it and still measures elapsed time from startTime.
    paused = true;
  }
}
