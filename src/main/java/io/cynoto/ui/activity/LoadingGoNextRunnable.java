/*
 * Leaves the loading screen: it runs the activity's next-step handling, then finishes the
 * activity.
 */
package io.cynoto.ui.activity;

class LoadingGoNextRunnable implements Runnable {

	final LoadingActivity loadingActivity;

	LoadingGoNextRunnable(LoadingActivity loadingActivity) {
		this.loadingActivity = loadingActivity;
	}

	@Override
	public void run() {
		loadingActivity.onGoNext();
		loadingActivity.finish();
	}
}
