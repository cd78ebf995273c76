/*
 * Dialog button listener that only dismisses the dialog it was clicked in; sexAction uses it as
 * the cancel button.
 */
package io.cynoto.ui.activity.updateprofile;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	final UpdateProfileActivity activity;
	
	DismissDialogListener(UpdateProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
