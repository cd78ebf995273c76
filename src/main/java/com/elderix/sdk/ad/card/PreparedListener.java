/*
 * Starts the banner video ad's playback as soon as MediaPlayer reports that the source is
 * prepared.
 */
package com.elderix.sdk.ad.card;

import android.media.MediaPlayer;

class PreparedListener
implements MediaPlayer.OnPreparedListener {

    final BannerVideoAd owner;

    PreparedListener(BannerVideoAd bannerVideoAd) {
        this.owner = bannerVideoAd;
    }

    public void onPrepared(MediaPlayer mediaPlayer) {
        this.owner.startPlayback();
    }

}
