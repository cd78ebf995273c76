/*
 * Timer task for the home screen that refreshes the shared message manager on the timer's thread
 * each time it fires and logs the refresh.
 */
package io.cynoto.ui.activity;

import java.util.TimerTask;

import io.cynoto.manager.MessageManager;
import io.cynoto.util.LogUtils2;

class HomeRefreshTask extends TimerTask {

	final HomeActivity homeActivity;

	HomeRefreshTask(HomeActivity homeActivity) {
		this.homeActivity = homeActivity;
	}

	@Override
	public void run() {
		MessageManager.instance.refresh2();
		LogUtils2.logError("homeactivity + refresh");
	}
}
