/*
 * Exit confirmation handler: it stamps BaseActivity's app end time, dismisses the dialog, finishes
 * the activity, then stops the process with System.exit(0).
 */
package io.cynoto.ui.activity;

import android.content.DialogInterface;

import io.cynoto.ui.activity.base.BaseActivity;

class ExitDialogListener implements DialogInterface.OnClickListener {
	final HomeActivity activity;
	
	ExitDialogListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		BaseActivity.sAppEndTime = System.currentTimeMillis();
		dialog.dismiss();
		activity.finish();
		System.exit(0);
	}
}
