package com.elderix.sdk.targeting;

/**
 * Where a card is shown: splash/interstitial, flip view, multi-offer pager or banner.
 */
public enum AdType {
    UNKNOWN, SPLASH, VIEW, MULTIOFFER, BANNER
}
