/*
 * Dialog button handler that asks the background thread, through the layout, to reconnect to a
 * nearby Wi-Fi network with TYPE_REAUTO_CONNECT_NEARBY_WIFI, then closes the dialog.
 */
package io.cynoto.ui.activity.netconnector;

import android.content.DialogInterface;
import android.os.Message;

class SendBackgroundMessageListener implements DialogInterface.OnClickListener {

	final WlanLayout layout;

	SendBackgroundMessageListener(WlanLayout wlanLayout) {
		this.layout = wlanLayout;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Message msg = new Message();
		msg.what = NetWorkHandler.TYPE_REAUTO_CONNECT_NEARBY_WIFI;
		layout.sendMessageToBackgroundThread(msg);
		dialog.dismiss();
	}
}
