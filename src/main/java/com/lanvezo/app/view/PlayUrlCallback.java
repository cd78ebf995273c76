/*
 * Takes the result of a play-URL request and stores it on the shell. On success it saves the URL,
 * and on failure it saves the error code. It then calls processPlayUrl with a success flag.
 */
package com.lanvezo.app.view;

import android.util.Log;

import com.lanvezo.app.login.listener.OnGetBestvTvUrlListener;

class PlayUrlCallback implements OnGetBestvTvUrlListener {
    final VideoViewShell videoViewShell;

    PlayUrlCallback(VideoViewShell videoViewShell) {
        this.videoViewShell = videoViewShell;
    }

    @Override
    public void onBestvTvUrl(String requestID, String url) {
        // Seconds since debug_playurl_request_start; dividing by 1000. forces floating point, so
        // 2350 ms prints as 2.35s.
        Log.e("DEBUG", String.format("playurl request response time=%.2fs", (System.currentTimeMillis() - videoViewShell.debug_playurl_request_start) / 1000.));
        videoViewShell.mUrl = url;
        videoViewShell.processPlayUrl(true);
    }

    @Override
    public void onError(String requestID, int errorCode, String errorMsg) {
        // The URL is emptied on failure, so mUrl never keeps an earlier address.
        videoViewShell.mUrl = "";
        videoViewShell.mErrorCode = errorCode;
        videoViewShell.processPlayUrl(false);
    }
}
