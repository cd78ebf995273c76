/*
 * Startup task that copies the stored net info from its data source into AppState, skipping the
 * copy when the source returns null.
 */
package io.cynoto.refresh.startup;

import io.cynoto.app.AppState;
import io.cynoto.bean.NetInfo;
import io.cynoto.data.source.DataManager;

public class CacheNetInfoTask implements RefreshTask {

    @Override
    public void run() {
        NetInfo netInfo = DataManager.getNetInfoSource().getData();
        if (netInfo != null) {
            AppState.setNetInfo(netInfo);
        }
    }
}
