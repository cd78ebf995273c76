/*
 * Dialog button handler that does nothing except dismiss the dialog; the layout it receives is
 * kept but not read.
 */
package io.cynoto.ui.activity.netconnector;

import android.content.DialogInterface;

class NoopDialogListener implements android.content.DialogInterface.OnClickListener {

	final WlanLayout layout;

	NoopDialogListener(WlanLayout wlanLayout) {
		this.layout = wlanLayout;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
