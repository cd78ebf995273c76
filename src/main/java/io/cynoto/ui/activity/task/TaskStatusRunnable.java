/*
 * Asks the activity to refresh, then messages TaskRefreshHandler to rebuild the visible lists.
 */
package io.cynoto.ui.activity.task;

class TaskStatusRunnable implements Runnable {
	final TaskListActivity activity;
	
	TaskStatusRunnable(TaskListActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.refreshView();
		// The message is sent whether or not refreshView started a refresh.
		activity.mHandler.sendEmptyMessage(0);
	}
	
}
