/*
 * Refresh action that reloads user data through DataManager, passing true.
 */
package io.cynoto.refresh.action;

import io.cynoto.data.source.DataManager;

public class RefreshUserAction implements RefreshAction {

    @Override
    public void run() {
        DataManager.refreshUserData(true);
    }
}
