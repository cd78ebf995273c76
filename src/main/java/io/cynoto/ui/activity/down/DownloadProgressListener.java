package io.cynoto.ui.activity.down;

import android.content.Context;

import io.cynoto.R;
import io.cynoto.bean.Down;
import io.cynoto.download.DownloadListener2;
import io.cynoto.ui.activity.down.DownCenterAdapter.ListViewHolder;

/**
 * Shows one row's download events: progress bar and percent, and the pause button's text. Events
 * for a row that has since been rebound to another link are ignored.
 */
class DownloadProgressListener implements DownloadListener2 {
    final DownCenterAdapter adapter;
    final ListViewHolder holder;
    final Down down;
    final Context context;

    DownloadProgressListener(DownCenterAdapter adapter, ListViewHolder holder, Down down, Context context) {
        this.adapter = adapter;
        this.holder = holder;
        this.down = down;
        this.context = context;
    }

    private boolean bound(String url) {
        return url != null && url.equals(holder.getTag());
    }

    @Override
    public void onStart(String url) {
        if (bound(url)) {
            holder.pause.setText(R.string.user_pause);
        }
    }

    @Override
    public void onPause(String url) {
        if (bound(url)) {
            holder.pause.setText(R.string.down_continue);
        }
    }

    @Override
    public void onResume(String url) {
        if (bound(url)) {
            holder.pause.setText(R.string.user_pause);
        }
    }

    @Override
    public void onStop(String url) {
        if (bound(url)) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onComplete(String url) {
        if (bound(url)) {
            holder.progressBar.setProgress(100);
            holder.percent.setText("100%");
            holder.pause.setText(R.string.start_instal_count_down);
            holder.cancel.setText(R.string.delete_task);
        }
    }

    @Override
    public void onProgress(String url, int progress) {
        if (bound(url)) {
            holder.progressBar.setProgress(progress);
            holder.percent.setText(progress + "%");
        }
    }

    @Override
    public void onQueued(String url, int state) {
        if (bound(url) && state == 258) {
            holder.pause.setText(R.string.down_waiting);
        }
    }
}
