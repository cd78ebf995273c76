/*
 * Handles a dialog button on the phone-binding screen by dismissing the dialog, whichever button
 * was pressed.
 */
package io.cynoto.ui.activity;

import android.content.DialogInterface;

class BindPhoneDialogClickListener implements DialogInterface.OnClickListener {
	final BindPhoneActivity bindPhoneActivity;

	BindPhoneDialogClickListener(BindPhoneActivity bindPhoneActivity) {
		this.bindPhoneActivity = bindPhoneActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
