/*
 * Handler that passes every message unchanged to the layout's handleMsg, on the looper of the
 * thread that created it.
 */
package io.cynoto.ui.activity.netconnector;

import android.os.Handler;
import android.os.Message;

class WlanHandler extends Handler {

	final WlanLayout layout;
	
	WlanHandler(WlanLayout wlanLayout) {
		this.layout = wlanLayout;
	}
	
	@Override
	public void handleMessage(final Message msg) {
		layout.handleMsg(msg);
	}

}
