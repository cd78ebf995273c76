/*
 * Sends each outgoing tracker request through the shell's task manager under the post_ir key. It
 * returns null rather than a response.
 */
package com.lanvezo.app.view;

import com.lanvezo.app.videotracker.VideoTrackerCallback;

class TrackerCallbackForwarder implements VideoTrackerCallback {
    final VideoViewShell videoViewShell;

    TrackerCallbackForwarder(VideoViewShell videoViewShell) {
        this.videoViewShell = videoViewShell;
    }

    @Override
    public String onNeedWebRequestSending(String type, String req) {
        videoViewShell._taskManager.getContent("post_ir", req);
        return null;
    }
}
