/*
 * Shows one source 1 home ad according to its module. Module 1 goes to the current activity, if
 * there is one, and module 2 goes to the loader's HomeActivity as a bottom web ad. Other modules
 * are ignored.
 */
package io.cynoto.manager;

import io.cynoto.app.AppState;
import io.cynoto.bean.HomeAd;

class ShowAdRunnable implements Runnable {

    final HomeAdCallback owner;
    final HomeAd homeAd;

    ShowAdRunnable(HomeAdCallback owner, HomeAd homeAd) {
        this.owner = owner;
        this.homeAd = homeAd;
    }

    @Override
    public void run() {
        if (homeAd.getModule() == 1) {
            if (AppState.getCurrentActivity() != null) {
                AppState.getCurrentActivity().showAd(homeAd);
            }
        } else if (homeAd.getModule() == 2) {
            owner.owner.activity.showWebAdBottom(homeAd);
        }
    }

}
