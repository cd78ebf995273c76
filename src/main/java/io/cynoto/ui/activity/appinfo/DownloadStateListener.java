/*
 * Maps download lifecycle callbacks onto the detail screen's button through setCallbackAttribute,
 * which takes a drawable, a text resource and a progress value. Start and resume show pause, pause
 * shows continue, complete and stop restore the download button through showDownButton, and
 * success shows install.
 */
package io.cynoto.ui.activity.appinfo;

import io.cynoto.R;
import io.cynoto.download.DownloadListener2;

class DownloadStateListener implements DownloadListener2 {

    final AppInfoActivity activity;

    DownloadStateListener(AppInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String md5) {
        activity.setCallbackAttribute(R.drawable.pause_btn,
                R.string.app_detail_pause, -1);
    }

    @Override
    public void onQueued(String md5, int previousState) {
        // The state before queueing picks the button: 256 shows pause with the progress stored in
        // the database for this md5, 257 shows continue at 100, and 258 shows the download text at
        // 100; any other state leaves the button unchanged.
        switch (previousState) {
            case 256:
                int mProgress = activity.mDBHelper.getTaskProgress(md5);
                activity.setCallbackAttribute(R.drawable.pause_btn,
                        R.string.app_detail_pause, mProgress);
                break;
            case 257:
                activity.setCallbackAttribute(R.drawable.download_btn_bg,
                        R.string.continue_download, 100);
                break;
            case 258:
                activity.setCallbackAttribute(0, R.string.app_detail_download,
                        100);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause(String md5) {
        activity.setCallbackAttribute(R.drawable.download_btn_bg,
                R.string.continue_download, -1);
    }

    @Override
    public void onProgress(String md5, int progress) {
        // The button is only redrawn while the progress bar is on screen, but mProgress is updated
        // on every callback so the activity always holds the latest value.
        if (activity.mDownloadProgressBar.isShown()) {
            activity.setCallbackAttribute(0, -1, progress);
        }
        activity.mProgress = progress;
    }

    @Override
    public void onResume(String md5) {
        activity.setCallbackAttribute(R.drawable.pause_btn,
                R.string.app_detail_pause, -1);
    }

    @Override
    public void onComplete(String md5) {
        activity.showDownButton();
    }

    @Override
    public void onStop(String md5) {
        activity.showDownButton();
    }

    public void onSuccess(String md5) {
        activity.setCallbackAttribute(-1, R.string.app_detail_install,
                100);
    }
}
