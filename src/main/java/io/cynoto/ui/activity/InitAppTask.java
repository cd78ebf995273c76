/*
 * Runs the loading screen's app initialization off the UI thread. Afterwards it moves to the next
 * screen, taking the time initialization used off the remaining wait.
 */
package io.cynoto.ui.activity;

import android.os.AsyncTask;

class InitAppTask extends AsyncTask<Void, Object, Object> {

	final LoadingActivity loadingActivity;
	final long startTime;

	InitAppTask(LoadingActivity loadingActivity, long stime) {
		this.loadingActivity = loadingActivity;
		this.startTime = stime;
	}

	@Override
	protected Object doInBackground(Void... params) {
		loadingActivity.onInitApp();
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		// When waitInitApp is false, the activity is not advanced from here.
		if (loadingActivity.waitInitApp) {

			long uptime = System.currentTimeMillis() - startTime;
			// Subtract the time already spent initializing from the remaining wait
			if (loadingActivity.waitTime > uptime) {
				loadingActivity.waitTime -= uptime;
			} else {
				// For example, a 3000 ms wait after 1200 ms of init leaves 1800 ms, while 5000 ms
				// of init clamps the wait to 0.
				loadingActivity.waitTime = 0;
			}

			loadingActivity.gotoNext(loadingActivity.waitTime);
		}
	}
}
