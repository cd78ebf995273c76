/*
 * Handles the playback-URL request, which carries a channel and a program. Either outcome is
 * copied onto the shell and handed to processPlayUrl with a success flag. Channel and program are
 * not used here.
 */
package com.lanvezo.app.view;

import android.util.Log;

import com.lanvezo.app.login.listener.OnGetBestvTvPlaybackUrlListener;

class PlaybackUrlCallback implements OnGetBestvTvPlaybackUrlListener {
    final VideoViewShell videoViewShell;

    PlaybackUrlCallback(VideoViewShell videoViewShell) {
        this.videoViewShell = videoViewShell;
    }

    @Override
    public void onBestvTvUrl(String requestID, String channel, String program, String url) {
        // Elapsed request time in seconds, for example 1800 ms gives 1.80s.
        Log.e("DEBUG", String.format("playurl request response time=%.2fs", (System.currentTimeMillis() - videoViewShell.debug_playurl_request_start) / 1000.));
        videoViewShell.mUrl = url;
        videoViewShell.processPlayUrl(true);
    }

    @Override
    public void onError(String requestID, String channel, String program, int errorCode, String errorMsg) {
        // Clearing mUrl before reporting failure means processPlayUrl(false) sees an empty URL
        // along with the new error code.
        videoViewShell.mUrl = "";
        videoViewShell.mErrorCode = errorCode;
        videoViewShell.processPlayUrl(false);
    }
}
