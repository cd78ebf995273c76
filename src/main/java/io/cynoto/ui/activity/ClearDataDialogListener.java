/*
 * Dialog button handler that dismisses the dialog, then executes a RefreshUserAction.
 */
package io.cynoto.ui.activity;

import android.content.DialogInterface;

import io.cynoto.refresh.action.RefreshUserAction;

class ClearDataDialogListener implements DialogInterface.OnClickListener {
	final HomeActivity activity;
	
	ClearDataDialogListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// A new action object is built on every click, so nothing is kept between clicks.
		new RefreshUserAction().execute();
	}
}
