/*
 * Logs an ad playback failure and hands control back to the shell, which starts the main video or
 * waits for its URL.
 */
package com.lanvezo.app.view;

import android.util.Log;

import io.vov.vitamio.MediaPlayer;

class AdPlayErrorForwarder implements io.vov.vitamio.e {
    final VideoViewShell videoViewShell;

    AdPlayErrorForwarder(VideoViewShell videoViewShell) {
        this.videoViewShell = videoViewShell;
    }

    @Override
    public boolean a(MediaPlayer mp, int what, int extra) {
        Log.e("playerControl", "AD PLAY ERROR");
        videoViewShell.startPlayVideoOrWaitingForUrl();
        return false;
    }
}
