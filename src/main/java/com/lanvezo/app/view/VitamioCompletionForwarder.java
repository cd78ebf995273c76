/*
 * Marks the shell completed and stops the player unless flag2345 is set. It tells the event
 * listener for non-local playback, then closes the tracking session. The play id returned by the
 * IR tracker's end call is passed to the live or on-demand session tracker, whichever livePlay
 * selects.
 */
package com.lanvezo.app.view;

import android.util.Log;

import com.lanvezo.app.bestvtracker.BestvLiveSessionTrackerDao;
import com.lanvezo.app.bestvtracker.BestvVideoSessionTrackerDao;
import com.lanvezo.app.eguantracker.EguanTrackerDao;
import com.lanvezo.app.util.Properties;
import com.lanvezo.app.videotracker.IRVideoTrackerDao;

import io.vov.vitamio.MediaPlayer;

class VitamioCompletionForwarder implements io.vov.vitamio.d {
    final VideoViewShell videoViewShell;

    VitamioCompletionForwarder(VideoViewShell videoViewShell) {
        this.videoViewShell = videoViewShell;
    }

    @Override
    public void a(MediaPlayer mp) {
        videoViewShell.isCompletion = true;
        if (!Properties.flag2345) {
            videoViewShell.player_control_stop();
        }
        Log.i("playerControl", "onCompletion, streaming End\n");
        if (videoViewShell.mPlayerEventListner != null && !videoViewShell.localFileMode) {
            videoViewShell.mPlayerEventListner.onCompletion();
        }
        // Order matters here: IRVideoTrackerDao.onVideoEnd has to run first, because the id it
        // returns is what VEnd receives below.
        long playId = IRVideoTrackerDao.onVideoEnd();
        EguanTrackerDao.onVideoEnd();
        if (videoViewShell.livePlay) {
            BestvLiveSessionTrackerDao.VEnd(playId);
        } else {
            BestvVideoSessionTrackerDao.VEnd(playId);
        }
        // isShownAd is cleared once the video has ended.
        videoViewShell.isShownAd = false;
    }
}
