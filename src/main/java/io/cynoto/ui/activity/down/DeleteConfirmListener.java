/*
 * Confirm action for deleting a download row. It cancels the task by link, removes the row at the
 * stored position from the adapter's list and reports the link to DownloadService.onTaskFinished.
 * It then deletes the local file if present, sends message 200 to the hosting BaseActivity, drops
 * any apkInfos entry for the package, and removes the link's preference before closing the dialog.
 */
package io.cynoto.ui.activity.down;

import android.content.DialogInterface;

import io.cynoto.download.DownloadService;
import io.cynoto.ui.activity.base.BaseActivity;
import io.cynoto.util.ApkUtils;
import io.cynoto.util.PrefsStore;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final CancelClickListener owner;
    
    DeleteConfirmListener(
            CancelClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.adapter.mDownloadManager.cancel(owner.down.getLink());
        owner.adapter.list.remove(owner.position);
        DownloadService.onTaskFinished(owner.down.getLink());
        File file = new File(owner.down.getPath());
        if (file.exists()) {
            file.delete();
        }
         ((BaseActivity) owner.adapter.context).sendMsg(200, null);
        if (owner.down.getPackagename() != null && ApkUtils.apkInfos.get(owner.down.getPackagename()) != null) {
            ApkUtils.apkInfos.remove(owner.down.getPackagename());
        }
        PrefsStore.removePref(owner.down.getLink());
        dialog.dismiss();
    }
}
