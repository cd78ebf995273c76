/*
 * Dialog button handler that sends the user to the system Wi-Fi picker using the PICK_WIFI_NETWORK
 * action, then dismisses the dialog.
 */
package io.cynoto.ui.activity.netconnector;

import android.content.DialogInterface;
import android.content.Intent;

class WifiPickerListener implements DialogInterface.OnClickListener {

	final WlanLayout layout;

	WifiPickerListener(WlanLayout wlanLayout) {
		this.layout = wlanLayout;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		layout.mActivity.startActivity(new Intent("android.net.wifi.PICK_WIFI_NETWORK"));
		dialog.dismiss();
	}

}
