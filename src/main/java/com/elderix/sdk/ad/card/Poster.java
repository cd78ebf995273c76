package com.elderix.sdk.ad.card;

/**
 * A sized element of a card: the mode it belongs to, and resizing by width and height ratios
 * when the video goes full screen.
 */
public interface Poster {
    enum PosterMode {
        NORMAL, FULL, FULL_SCREEN
    }

    int getWidth();

    int getHeight();

    PosterMode getMode();

    void resize(double widthRatio, double heightRatio);
}
