/*
 * Reacts to the ad video download by posting messages to the shell's handler. A finished download
 * that has not timed out stores the file path and posts 10040. A stop or a timeout posts 10050.
 * Every callback except progress returns early once the ad view or context is null.
 */
package com.lanvezo.app.view;

import android.util.Log;

import com.lanvezo.app.download.DownloadEventListener;
import com.lanvezo.app.download.DownloadTask;

/**
 * 广告缓存回调
 */
class AdDownloadListener implements DownloadEventListener {

    final VideoViewShell shell;

    AdDownloadListener(VideoViewShell shell) {
        this.shell = shell;
    }

    @Override
    public void onDownloadComplete(DownloadTask task) {
        if (shell.adView == null || shell.mContext == null) return;

        Log.e("ad", "onDownloadComplete");
        if (task.IsTimeout()) {
            Log.e("ad", "IsTimeout, return");
            return;
        }

        // The path is set before the message is posted, so the handler runs after the path is
        // available.
        shell.adVideoFilePath = task.GetFilePath();
        shell.mHandler.sendEmptyMessage(10040);
    }

    @Override
    public void onDownloadProgressUpdate(DownloadTask task, long progress, long total) {
    }

    @Override
    public void onDownloadStopped(DownloadTask task, int error, int param1, String param2) {
        if (shell.adView == null || shell.mContext == null) return;

        Log.e("ad", "onDownloadStopped,error=" + error);
        shell.mHandler.sendEmptyMessage(10050);
    }

    @Override
    public void onDownloadTimeout(DownloadTask task, boolean isTimeout) {
        if (shell.adView == null || shell.mContext == null) return;

        Log.e("ad", "onDownloadTimeout");
        shell.mHandler.sendEmptyMessage(10050);
    }
}
