/*
 * Refresh action that refreshes all tasks and then the finished ones, in that order.
 */
package io.cynoto.refresh.action;

import io.cynoto.manager.TaskManager;

public class RefreshTasksAction implements RefreshAction {

    @Override
    public void run() {
        TaskManager.instance.refreshAll();
        TaskManager.instance.refreshFinished();
    }
}
