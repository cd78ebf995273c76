package com.elderix.sdk.ad.card;

/**
 * A sized element of a card.
 */
public interface Poster {
    enum PosterMode {
        NORMAL, FULL, FULL_SCREEN
    }

    int getWidth();

    int getHeight();
}
