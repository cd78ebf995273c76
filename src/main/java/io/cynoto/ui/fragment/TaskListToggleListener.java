/*
 * Retries the task load for the task list. When connected it swaps the offline layout for the
 * loading frame and refreshes every task; when offline the tap has no effect.
 */
package io.cynoto.ui.fragment;

import android.view.View;

import io.cynoto.manager.TaskManager;
import io.cynoto.util.NetworkUtils;

class TaskListToggleListener implements View.OnClickListener {

    final TaskListFragment fragment;

    TaskListToggleListener(final TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.isNetworkConnected()) {
            fragment.offlineLayout.setVisibility(View.GONE);
            fragment.loadingFrame.setVisibility(View.VISIBLE);
            TaskManager.instance.refreshAll();
        }
    }
}
