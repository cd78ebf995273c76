/*
 * Logs a finished seek and sets isReplayAndSeekingComplete. It calls mp.a() only while the shell
 * is not paused.
 */
package com.lanvezo.app.view;

import android.util.Log;

import io.vov.vitamio.MediaPlayer;

class VitamioSeekCompleteForwarder implements io.vov.vitamio.i {
    final VideoViewShell videoViewShell;

    VitamioSeekCompleteForwarder(VideoViewShell videoViewShell) {
        this.videoViewShell = videoViewShell;
    }

    @Override
    public void a(MediaPlayer mp) {
        Log.i("playerControl", "onSeekComplete");

        // This flag is only ever set to true here; nothing in this callback sets it back to false.
        if (!videoViewShell.isReplayAndSeekingComplete) {
            videoViewShell.isReplayAndSeekingComplete = true;
        }
        if (!videoViewShell.isPaused) {
            mp.a();
        }
    }
}
