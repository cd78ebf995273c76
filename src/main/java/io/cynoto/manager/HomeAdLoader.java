/*
 * Starts home ad loads for one HomeActivity. HomeAdCallback and the runnables it posts read the
 * handler and activity fields, and each load schedules the next one through the same handler.
 */
package io.cynoto.manager;

import android.os.Handler;

import io.cynoto.data.source.DataManager;
import io.cynoto.ui.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeAdLoader {

    Handler handler;
    HomeActivity activity;
    List<Runnable> pendingShows = new ArrayList<Runnable>();
    List<Runnable> pendingHides = new ArrayList<Runnable>();

    public HomeAdLoader(HomeActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void loadHomeAds() {
        DataManager.getHomeAdListSource().refresh(new HomeAdCallback(this));
    }

}
