/*
 * On a Vitamio callback that carries a percent, records the first time the stream holds data. It
 * forwards the percent to the event listener only while pre-buffering a non-local source.
 */
package com.lanvezo.app.view;

import io.vov.vitamio.MediaPlayer;

class VitamioBufferingForwarder implements io.vov.vitamio.b {
    final VideoViewShell videoViewShell;

    VitamioBufferingForwarder(VideoViewShell videoViewShell) {
        this.videoViewShell = videoViewShell;
    }

    @Override
    public void a(MediaPlayer mp, int percent) {
        int fakeBuffering = mp.getBufferProgress();
        // isStreamingFetched becomes true on the first positive getBufferProgress and is never set
        // back to false here. The percent argument plays no part in this check.
        if (!videoViewShell.isStreamingFetched && fakeBuffering > 0) {
            videoViewShell.isStreamingFetched = true;
        }

        if (videoViewShell.isPreBuffering && videoViewShell.mPlayerEventListner != null && !videoViewShell.localFileMode) {
            videoViewShell.mPlayerEventListner.onBufferingUpdate(percent);
        }
    }
}
