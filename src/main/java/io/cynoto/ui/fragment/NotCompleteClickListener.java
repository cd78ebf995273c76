/*
 * Retries the task load from the offline screen. With a network it hides the offline layout, shows
 * the loading frame and refreshes all tasks; without one the tap does nothing.
 */
package io.cynoto.ui.fragment;

import android.view.View;

import io.cynoto.manager.TaskManager;
import io.cynoto.util.NetworkUtils;

class NotCompleteClickListener implements View.OnClickListener {

    final NotCompleteTaskFragment fragment;

    NotCompleteClickListener(final NotCompleteTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkConnected()) {
            fragment.offlineLayout.setVisibility(View.GONE);
            fragment.loadingFrame.setVisibility(View.VISIBLE);
            TaskManager.instance.refreshAll();
        }
    }
}
