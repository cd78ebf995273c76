/*
 * Handles Vitamio info codes on the shell. Codes 701 and 702 bracket buffering: they toggle
 * isPreBuffering and call the listener's buffer start and end. Code 901 reports a download rate.
 * After buffering ends, it chooses between holding playback for an ad, resuming, or staying
 * paused. Other codes are only logged, and true is returned for every code.
 */
package com.lanvezo.app.view;

import android.util.Log;

import com.lanvezo.app.util.Properties;

import io.vov.vitamio.MediaPlayer;

class VitamioInfoForwarder implements io.vov.vitamio.g {
    final VideoViewShell videoViewShell;

    VitamioInfoForwarder(VideoViewShell videoViewShell) {
        this.videoViewShell = videoViewShell;
    }

    @Override
    public boolean a(MediaPlayer mp, int what, int extra) {
        Log.e("acmevideo", "onInfo....what.." + what);
        switch (what) {
            // buffering start
            case 701:
                videoViewShell.mPlayer.b();
                videoViewShell.isPreBuffering = true;
                if (videoViewShell.mPlayerEventListner != null) {
                    videoViewShell.mPlayerEventListner.onBufferStart();
                }
                break;
            // buffering end
            case 702:
                videoViewShell.isPreBuffering = false;
                if (videoViewShell.mPlayerEventListner != null) {
                    videoViewShell.mPlayerEventListner.onBufferEnd();
                }
                // Three outcomes: if an ad shows and the shell is not paused, it calls
                // player_control_pause. With no ad and not paused, it calls mp.a() unless flag2345
                // is set. Otherwise the shell is paused and only a log line is written.
                if (videoViewShell.showAd) {
                    if (!videoViewShell.isPaused) {
                        Log.i("playerControl", "1)Ad is showing, later play");
                        videoViewShell.player_control_pause();
                    }
                } else if (!videoViewShell.isPaused) {
                    Log.i("playerControl", "2)play start");
                    if (!Properties.flag2345) {
                        mp.a();
                    }
                } else {
                    // Reaching this branch already means isPaused is true.
                    if (videoViewShell.isPaused) {
                        Log.i("playerControl", "3)isPaused, do not play");
                    }
                }
                break;
            // download rate update
            case 901:
                if (videoViewShell.mPlayerEventListner != null && !videoViewShell.localFileMode) {
                    videoViewShell.mPlayerEventListner.onNetStreamingReport(extra);
                }
                // extra is saved even in local-file mode, where the listener report above is
                // skipped.
                videoViewShell.lastDownloadRateUpdateValue = extra;
                break;
        }
        return true;
    }
}
