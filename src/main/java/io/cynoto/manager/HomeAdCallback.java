/*
 * Handles a loaded home ad list by posting one runnable per ad to the loader's handler, choosing
 * the runnable by the ad's source, and then scheduling the whole load again after the configured
 * refresh time. The posted runnables and the next RefreshAdsRunnable run on the handler's thread
 * after this callback returns, so the UI work they do is ordered behind it.
 */
package io.cynoto.manager;

import io.cynoto.app.AppState;
import io.cynoto.bean.HomeAd;
import io.cynoto.data.source.LoadCallback;
import io.cynoto.util.ListUtil;
import io.cynoto.util.LogUtils2;

import java.util.List;

class HomeAdCallback implements LoadCallback<List<HomeAd>> {

    final HomeAdLoader owner;

    HomeAdCallback(HomeAdLoader owner) {
        this.owner = owner;
    }

    /**
     * Nothing is scheduled here, so a failed load ends the periodic refresh loop that onSuccess
     * keeps going.
     */
    @Override
    public void onFailure() {}

    @Override
    public void onSuccess(List<HomeAd> data) {
        if (!ListUtil.isEmpty(data)) {
            try {
                for (HomeAd ad : data) {
                    LogUtils2.logErrorFoot("ad = " + ad);
                    // Source 3 shows the home banner, 2 opens a banner, and 1 shows the ad itself. Other
                    // sources are skipped.
                    if (ad.getSource() == 3) {
                        owner.handler.post(new EmptyAdRunnable(this));
                    } else if (ad.getSource() == 2) {
                        owner.handler.post(new OpenAdRunnable(this));
                    } else if (ad.getSource() == 1) {
                        owner.handler.post(new ShowAdRunnable(this, ad));
                    }
                }
            } catch (Exception e) {
                // An exception stops dispatch of the remaining ads, but the refresh below is still
                // scheduled.
                LogUtils2.logErrorFoot("Ad e = " + e.toString());
            }
        }

        // The config value is multiplied into the milliseconds that postDelayed expects, so 30
        // becomes 30000. A value of 0 or less schedules no further load.
        int refreshTime = AppState.getAppConfig().getAdRefreshTime() * 1000;

        if (refreshTime > 0) {
            owner.handler.postDelayed(new RefreshAdsRunnable(this), refreshTime);
        }
    }

}
