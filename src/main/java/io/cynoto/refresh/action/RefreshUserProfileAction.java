/*
 * Refresh action whose work is a refresh of the splash data source.
 */
package io.cynoto.refresh.action;

import io.cynoto.data.source.DataManager;

public class RefreshUserProfileAction implements RefreshAction {

    @Override
    public void run() {
        DataManager.getSplashSource().refresh();
    }
}
