package com.elderix.sdk.tracking;

/**
 * Events an ad reports to its tracking URLs.
 */
public enum TrackingEvent {
    IMPRESSION, CLICK_TRACKING, CLICK, MUTE, UNMUTE, REPLAY, START, FIRST_QUARTILE, MIDPOINT, THIRD_QUARTILE, COMPLETE, VIDEO_VIEW
}
