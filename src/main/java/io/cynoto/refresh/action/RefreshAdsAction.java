/*
 * Refresh action that asks AdManager to reload its ad list.
 */
package io.cynoto.refresh.action;

import io.cynoto.manager.AdManager;

public class RefreshAdsAction implements RefreshAction {

    @Override
    public void run() {
        AdManager.instance.refreshAds();
    }
}
