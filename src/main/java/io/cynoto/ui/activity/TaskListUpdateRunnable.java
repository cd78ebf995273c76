/*
 * Runs on the UI thread with the loaded task list. It closes the wait dialog and shows the list in
 * the ListView through a newly created adapter.
 */
package io.cynoto.ui.activity;

import io.cynoto.ui.adapter.TaskListAdapter;

import java.util.ArrayList;

class TaskListUpdateRunnable implements Runnable {
	final TaskListDataCallback owner;
	final ArrayList list;

	TaskListUpdateRunnable(TaskListDataCallback owner, ArrayList list) {
		this.owner = owner;
		this.list = list;
	}

	@Override
	public void run() {
		owner.taskPackActivity.waitDialogClose();
		// A new adapter replaces any earlier one on each load rather than updating it.
		owner.taskPackActivity.mAdapter = new TaskListAdapter(
				owner.taskPackActivity, list);
		owner.taskPackActivity.mListView
				.setAdapter(owner.taskPackActivity.mAdapter);
	}
}
