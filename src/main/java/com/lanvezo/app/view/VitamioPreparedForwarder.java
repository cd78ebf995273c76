/*
 * Runs when Vitamio reports the stream ready. It marks the shell prepared, ends any suspend and
 * sorts the stream into live or on-demand by its duration. It pauses if an ad is showing. It then
 * reports duration and size to the event listener and opens the IR, Eguan and session tracker
 * records.
 */
package com.lanvezo.app.view;

import android.util.Log;

import com.lanvezo.app.bestvtracker.BestvLiveSessionTrackerDao;
import com.lanvezo.app.bestvtracker.BestvVideoSessionTrackerDao;
import com.lanvezo.app.eguantracker.EguanTrackerDao;
import com.lanvezo.app.videotracker.IRVideoTrackerDao;

import io.vov.vitamio.MediaPlayer;

class VitamioPreparedForwarder implements io.vov.vitamio.h {
    final VideoViewShell videoViewShell;

    VitamioPreparedForwarder(VideoViewShell videoViewShell) {
        this.videoViewShell = videoViewShell;
    }

    @Override
    public void a(MediaPlayer mp) {
        videoViewShell.isPrepared = true;//indicate the player is ready
        // A prepare after a suspend ends it: the flag and the saved position are reset.
        if (videoViewShell.isSuspend) {
            videoViewShell.isSuspend = false;
            videoViewShell.suspendPosition = 0;
        }

        videoViewShell.video_duration_msec = mp.getDuration();

        // Durations above 0 and under 48 hours (172,800,000 ms) count as on-demand. Zero, negative
        // or longer ones mark a live stream. For example, 5,400,000 ms is on-demand, while a
        // duration of 0 is live.
        videoViewShell.isLiveStreamMode = videoViewShell.video_duration_msec > 0 && videoViewShell.video_duration_msec < 48 * 60 * 60 * 1000L ? false : true;
        if (videoViewShell.isLiveStreamMode) {
            // Live streams are given a duration of 1, so the listener and trackers below receive 1
            // ms instead of 0 or a negative value.
            videoViewShell.video_duration_msec = 1;
        }

        mp.setLooping(false);//do not loop.
        int reportWidth = mp.getVideoWidth();
        int reportHeight = mp.getVideoHeight();
        Log.i("playerControl", "stream prepared duration=" + videoViewShell.video_duration_msec + "width=" + reportWidth + " height=" + reportHeight);

        // The ad check runs before the listener is told the stream is prepared.
        if ((videoViewShell.showAd && !videoViewShell.isPaused)) {
            Log.i("playerControl", "Ad is showing, later play");
            videoViewShell.player_control_pause();
        }

        //To report the media parameter from player to upper layer
        if (videoViewShell.mPlayerEventListner != null) {
            videoViewShell.mPlayerEventListner.onPrepared(videoViewShell.video_duration_msec, reportWidth, reportHeight);
        }
        IRVideoTrackerDao.onVideoPrepared(videoViewShell.video_duration_msec, 0);
        // Eguan gets whole seconds by integer division: 5,400,000 ms gives 5400, and a live
        // stream's 1 ms gives 0.
        EguanTrackerDao.onVideoPrepared(videoViewShell.video_duration_msec / 1000);
        // livePlay picks the session tracker here, apart from the isLiveStreamMode set above from
        // the duration.
        if (videoViewShell.livePlay) {
            BestvLiveSessionTrackerDao.VStart();
        } else {
            BestvVideoSessionTrackerDao.VStart(videoViewShell.video_duration_msec, 0);
        }
    }
}
