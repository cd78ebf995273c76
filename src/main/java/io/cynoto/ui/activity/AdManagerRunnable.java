/*
 * Runnable that, when run, asks the activity's home ad manager to load the home ads.
 */
package io.cynoto.ui.activity;

class AdManagerRunnable implements Runnable {
	
	final HomeActivity activity;
	
	AdManagerRunnable(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.mHomeAdManager.loadHomeAds();
	}
}
