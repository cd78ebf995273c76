/*
 * Restarts playback through the shell when called, up to three times while reconnecting is
 * enabled, then resets the retry count and passes the failure to the shell's error handling.
 */
package com.lanvezo.app.view;

import android.util.Log;

import io.vov.vitamio.MediaPlayer;

class ErrorRetryForwarder implements io.vov.vitamio.e {
    final VideoViewShell videoViewShell;

    ErrorRetryForwarder(VideoViewShell videoViewShell) {
        this.videoViewShell = videoViewShell;
    }

    @Override
    public boolean a(MediaPlayer mp, int what, int extra) {
        // error_retry_times is read through the class, so every shell shares one count. Retries
        // run at counts 0, 1 and 2, and the fourth failure gives up.
        if (videoViewShell.isEnableVideoReconneting && VideoViewShell.error_retry_times < 3) {
            Log.e("playerControl", "player error retry time is " + VideoViewShell.error_retry_times);
            VideoViewShell.error_retry_times++;
            videoViewShell.player_control_stop();
            videoViewShell.player_control_play();
        } else {
            // Back to zero, so the next run of failures gets three fresh retries.
            VideoViewShell.error_retry_times = 0;
            Log.e("VideoViewShell", "onError:video play failed");
            videoViewShell.playing_error_processing();
        }
        return false;
    }
}
