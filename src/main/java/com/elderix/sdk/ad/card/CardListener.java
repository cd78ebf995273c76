/*
 * Callbacks a card reports to its owner: card lifecycle (show, click, dismiss, hide), video
 * playback and quartile events, mute changes, and progress as current and total time.
 */
package com.elderix.sdk.ad.card;

public interface CardListener {
    void onDismiss();
    void onClick();
    void onShow();
    void onStart();
    void onStop();
    void onReplay();
    void onHide();

    void onVideoStart();
    void onVastVideoStart();
    void onVastVideoFirstQuartile();
    void onVastVideoMidpoint();
    void onVastVideoThirdQuartile();
    void onVastVideoComplete();
    void onVideoEnd();

    void onMute();
    void onUnmute();

    void onVideoProgress(int currentTime, int totalTime);
}
