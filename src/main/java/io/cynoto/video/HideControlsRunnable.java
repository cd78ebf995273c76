/*
 * When run, for example from a delayed post, toggles the play screen's controls by calling
 * showOrHide.
 */
package io.cynoto.video;

class HideControlsRunnable implements Runnable {

	final BesTVPlayActivity activity;

	HideControlsRunnable(final BesTVPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showOrHide();
	}
}
