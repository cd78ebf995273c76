/*
 * Confirmation button that starts or resumes a download once the user accepts, then closes the
 * activity's dialog view. isDownload picks between starting the given Down fresh and resuming it.
 */
package io.cynoto.ui.activity.appinfo;

import android.content.DialogInterface;

import io.cynoto.bean.Down;
import io.cynoto.download.DownloadListener2;
import io.cynoto.net.check.NetworkMonitor;

class DownloadConfirmListener implements DialogInterface.OnClickListener {

    final AppInfoActivity activity;
    final boolean isDownload;
    final Down down;
    final DownloadListener2 listener;

    DownloadConfirmListener(AppInfoActivity activity, boolean isDownload,
            Down down, DownloadListener2 listener) {
        this.activity = activity;
        this.isDownload = isDownload;
        this.down = down;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Clears the network monitor's need-check flag before either download call is made.
        NetworkMonitor.getInstance().setNeedCheck(false);
        if (isDownload) {
            activity.mDownloadManager.startDownload(activity, down, listener);
        } else {
            activity.mDownloadManager.resume(activity, down, listener);
        }
        activity.mDialogView.dismiss();
    }

}
