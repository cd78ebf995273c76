/*
 * Click listener that closes the given dialog; the click does not use the stored activity
 * reference.
 */
package io.cynoto.ui.activity.task;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final TaskListActivity activity;
	final Dialog dialog;

	DismissDialogListener(TaskListActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
