package com.torrobex.sdk;

/**
 * Passes the controller's callbacks to the app's listener together with the ad they concern.
 */
class InterstitialAdListenerWrapper implements InterstitialAd.__InterstitialAdListener {

    private final InterstitialAd ad;
    private final InterstitialAd.InterstitialAdListener listener;

    InterstitialAdListenerWrapper(InterstitialAd ad, InterstitialAd.InterstitialAdListener listener) {
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() {
        listener.onAdLoaded(ad);
    }

    @Override
    public void onError(AdError error) {
        listener.onError(ad, error);
    }

    @Override
    public void onAdClicked() {
        listener.onAdClicked(ad);
    }

    @Override
    public void onAdImpression() {
        listener.onAdImpression(ad);
    }

    @Override
    public void onAdMute() {
        listener.onAdMute(ad);
    }

    @Override
    public void onAdUnmute() {
        listener.onAdUnmute(ad);
    }

    @Override
    public void onInterstitialDisplayed() {
        listener.onInterstitialDisplayed(ad);
    }

    @Override
    public void onInterstitialDismissed() {
        listener.onInterstitialDismissed(ad);
    }

    @Override
    public void onVideoStart() {
        listener.onVideoStart(ad);
    }

    @Override
    public void onVideoProgress(int progress, int time) {
        listener.onVideoProgress(ad, progress, time);
    }

    @Override
    public void onVideoEnd() {
        listener.onVideoEnd(ad);
    }
}
