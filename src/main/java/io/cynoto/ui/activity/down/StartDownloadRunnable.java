/*
 * Posted by DownActivity for a task whose status is 514. It acts only when the row's button still
 * shows the pause label: it switches that label to the continue text and pauses the download by
 * link, so a post that runs after the label changed does nothing.
 */
package io.cynoto.ui.activity.down;

import io.cynoto.R;
import io.cynoto.bean.Down;
import io.cynoto.ui.activity.down.DownCenterAdapter.ListViewHolder;

class StartDownloadRunnable implements Runnable {
    final DownActivity activity;
    final ListViewHolder holder;
    final Down down;
    
    StartDownloadRunnable(
            DownActivity activity,
            ListViewHolder holder,
            Down down) {
        this.activity = activity;
        this.holder = holder;
        this.down = down;
    }

    @Override  
    public void run() {
        if(holder.pause.getText().toString().equals(activity.getString(R.string.user_pause))){
            holder.pause.setText(R.string.down_continue);
            activity.mDownloadManager.pause(down.getLink());
        }
    }
}
