/*
 * Refresh action that asks the net info data source to refresh, passing true.
 */
package io.cynoto.refresh.action;

import io.cynoto.data.source.DataManager;

public class RefreshNetInfoAction implements RefreshAction {

    @Override
    public void run() {
        DataManager.getNetInfoSource().refresh(true);
    }
}
