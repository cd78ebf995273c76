/*
 * Callback for a tap on a download row, given the row's view holder, its Down and its list
 * position.
 */
package io.cynoto.download;

import io.cynoto.bean.Down;
import io.cynoto.ui.activity.down.DownCenterAdapter;

/**
 * Download item click
 *
 */
public interface OnDownloadClickListener {

    public void onDownloadClick(DownCenterAdapter.ListViewHolder holder, Down down, int position);
}
