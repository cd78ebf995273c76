/*
 * Receives the list of video URLs for a request. It keeps the whole list on the shell and plays
 * the first entry's uri. On error it clears the list and the URL, stores the error code and
 * reports failure to processPlayUrl.
 */
package com.lanvezo.app.view;

import android.util.Log;

import com.lanvezo.app.login.BestvVideoUrlInfo;
import com.lanvezo.app.login.listener.OnGetBestvVideoUrlListener;

import java.util.ArrayList;

class VideoUrlCallback implements OnGetBestvVideoUrlListener {
    final VideoViewShell videoViewShell;

    VideoUrlCallback(VideoViewShell videoViewShell) {
        this.videoViewShell = videoViewShell;
    }

    @Override
    public void onBestvVideoUrlInfo(String requestID, ArrayList<BestvVideoUrlInfo> url) {
        Log.e("DEBUG", String.format("playurl request response time=%.2fs", (System.currentTimeMillis() - videoViewShell.debug_playurl_request_start) / 1000.));
        videoViewShell.mUrlList = url;
        // Needs a non-empty list: with an empty one, get(0) throws before processPlayUrl is
        // reached.
        videoViewShell.mUrl = url.get(0).uri;
        videoViewShell.processPlayUrl(true);
    }

    @Override
    public void onError(String requestID, int errorCode, String errorMsg) {
        // The list is nulled as well as the URL, so after a failure no entries from an earlier
        // request stay on the shell.
        videoViewShell.mUrlList = null;
        videoViewShell.mUrl = "";
        videoViewShell.mErrorCode = errorCode;
        videoViewShell.processPlayUrl(false);
    }
}
