/*
 * Runs on the UI thread after the task list failed to load: it closes the wait dialog and shows a
 * failure toast.
 */
package io.cynoto.ui.activity;

class TaskListLoadFailedRunnable implements Runnable {
	final TaskListDataCallback owner;

	TaskListLoadFailedRunnable(TaskListDataCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.taskPackActivity.waitDialogClose();
		owner.taskPackActivity.showToast("加载失败!");
	}
}
