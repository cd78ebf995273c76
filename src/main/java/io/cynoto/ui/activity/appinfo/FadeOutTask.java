/*
 * Counts in the background and, once the count reaches the indicator's fadeOutTime, starts a
 * fade_out animation on the CircleFlowIndicator from the main thread. Each loop pass sleeps about
 * 1 ms and increments elapsed under the object lock. Calling resetElapsed from any thread sets
 * elapsed back to zero, which postpones the fade.
 */
package io.cynoto.ui.activity.appinfo;

import android.os.AsyncTask;
import android.view.animation.AnimationUtils;

class FadeOutTask extends AsyncTask<Void, Void, Void> {
	final CircleFlowIndicator indicator;
	private int elapsed = 0;
    boolean running = true;
	FadeOutTask(CircleFlowIndicator indicator) {
		this.indicator = indicator;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		while (running) {
            try {
                Thread.sleep(1);
                if (incrementElapsed()) {
                    running = false;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
	}
	
	/**
	 * re-starts fade task elapsed time
	 */
	public synchronized void resetElapsed() {
        elapsed = 0;
    }

	private synchronized boolean incrementElapsed() {
		// The value is incremented first and then compared. Example: with fadeOutTime 3, three
		// calls return false, false, true. A reset between calls starts the count again from 1.
		return ++elapsed == indicator.fadeOutTime;
	}
	
	protected void startFadeOut(Void result) {
		indicator.animation = AnimationUtils.loadAnimation(
		        indicator.getContext(), android.R.anim.fade_out);
		indicator.animation.setAnimationListener(indicator.animationListener);
		indicator.startAnimation(indicator.animation);
	}

	@Override
	protected void onPostExecute(Void result) {
		startFadeOut(result);
	}
}
