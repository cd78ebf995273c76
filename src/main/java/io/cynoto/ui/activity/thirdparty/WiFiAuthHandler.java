/*
 * Handler that passes each message straight to WiFiAuthActivity.handleMsg on the looper thread
 * where it was created.
 */
package io.cynoto.ui.activity.thirdparty;

import android.os.Handler;
import android.os.Message;

class WiFiAuthHandler extends Handler {
	final WiFiAuthActivity activity;

	WiFiAuthHandler(WiFiAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.handleMsg(msg);
	}
}
