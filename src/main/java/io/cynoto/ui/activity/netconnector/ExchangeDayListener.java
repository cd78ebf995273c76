/*
 * Dialog button handler that asks the layout to exchange one day of time, then dismisses the
 * dialog.
 */
package io.cynoto.ui.activity.netconnector;

import android.content.DialogInterface;

class ExchangeDayListener implements DialogInterface.OnClickListener {

	final WlanLayout layout;

	ExchangeDayListener(WlanLayout wlanLayout) {
		this.layout = wlanLayout;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		layout.exchangeOneDayTime();
		dialog.dismiss();
	}

}
