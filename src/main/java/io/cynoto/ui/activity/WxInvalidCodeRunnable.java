/*
 * Runs on the UI thread after WeChat rejected the authorization code: it shows an "invalid code"
 * toast and finishes the WeChat screen.
 */
package io.cynoto.ui.activity;

import android.widget.Toast;

class WxInvalidCodeRunnable implements Runnable {
	final WxAuthThread owner;

	WxInvalidCodeRunnable(WxAuthThread owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Toast.makeText(owner.wxActivity, "invalid code", Toast.LENGTH_LONG)
				.show();
		owner.wxActivity.finish();
	}
}
