/*
 * Posted by TaskListActivity.initDate so that the ad load starts after a short delay.
 */
package io.cynoto.ui.activity.task;

class AdsLoadRunnable implements Runnable {
	final TaskListActivity activity;
	
	AdsLoadRunnable(TaskListActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.loadAds();
	}
}
