/*
 * Delegates MediaPlayer errors to the owning ad and returns its answer, which MediaPlayer uses to
 * decide whether the error counts as handled.
 */
package com.elderix.sdk.ad.card;

import android.media.MediaPlayer;

class ErrorListener
implements MediaPlayer.OnErrorListener {

    final BannerVideoAd owner;

    ErrorListener(BannerVideoAd bannerVideoAd) {
        this.owner = bannerVideoAd;
    }

    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        return this.owner.onPlayerError(mediaPlayer, what, extra);
    }

}
