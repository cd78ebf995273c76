/*
 * Handler that forwards every message to OAuth2Activity.handleMsg, so the activity's steps run on
 * the looper thread where the handler was created.
 */
package io.cynoto.ui.activity.thirdparty;

import android.os.Handler;
import android.os.Message;

class OAuth2Handler extends Handler {
	final OAuth2Activity activity;

	OAuth2Handler(OAuth2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.handleMsg(msg);
	}
}
