/*
 * Dialog button handler that opens the task list screen from the layout's activity and then
 * dismisses the dialog.
 */
package io.cynoto.ui.activity.netconnector;

import android.content.DialogInterface;
import android.content.Intent;

import io.cynoto.ui.activity.task.TaskListActivity;

class TaskListListener implements DialogInterface.OnClickListener {

	final WlanLayout layout;

	TaskListListener(WlanLayout wlanLayout) {
		this.layout = wlanLayout;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The intent names TaskListActivity explicitly, so it starts that screen directly.
		Intent intent = new Intent(layout.mActivity, TaskListActivity.class);
		layout.mActivity.startActivity(intent);
		dialog.dismiss();
	}

}
