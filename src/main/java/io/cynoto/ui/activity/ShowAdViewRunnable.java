/*
 * Runnable that calls the activity's showAdView when run.
 */
package io.cynoto.ui.activity;

class ShowAdViewRunnable implements Runnable {
	
	final HomeActivity activity;
	
	ShowAdViewRunnable(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		//展示广告界面
		activity.showAdView();
	}
}
