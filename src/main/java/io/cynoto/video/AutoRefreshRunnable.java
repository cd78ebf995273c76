/*
 * When posted, makes the program list's pull-to-refresh frame start a refresh by itself, without
 * any user pull.
 */
package io.cynoto.video;

class AutoRefreshRunnable implements Runnable {

	final BesTVProgramListActivity activity;

	AutoRefreshRunnable(final BesTVProgramListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.ptrClassicFrameLayout.autoRefresh(true);
	}
}
