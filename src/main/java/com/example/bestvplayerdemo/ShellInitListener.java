/*
 * Receives the video shell's initialization result for MainActivity2 and enables its three buttons
 * on success. On failure it does nothing, so the buttons keep the state set in onCreate.
 */
package com.example.bestvplayerdemo;

import com.lanvezo.app.view.InitShellApplicationContextListener;

class ShellInitListener implements InitShellApplicationContextListener {
	final MainActivity2 activity;

	ShellInitListener(MainActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onInitComplete() {
		activity.firstButton.setEnabled(true);
		activity.secondButton.setEnabled(true);
		activity.thirdButton.setEnabled(true);
	}

	@Override
	public void onInitFailed() {
	}
}
