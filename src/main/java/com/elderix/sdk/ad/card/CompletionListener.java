/*
 * Relays MediaPlayer completion to the static BannerVideoAd.onPlaybackFinished, passing both the
 * owning ad and the player that finished.
 */
package com.elderix.sdk.ad.card;

import android.media.MediaPlayer;

class CompletionListener
implements MediaPlayer.OnCompletionListener {

    final BannerVideoAd owner;

    CompletionListener(BannerVideoAd bannerVideoAd) {
        this.owner = bannerVideoAd;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        BannerVideoAd.onPlaybackFinished(this.owner, mediaPlayer);
    }

}
