/*
 * Handler that rebuilds the task screen's three sections whenever it receives any message.
 */
package io.cynoto.ui.activity.task;

import android.os.Handler;
import android.os.Message;

class TaskRefreshHandler extends Handler {
	final TaskListActivity activity;
	
	TaskRefreshHandler(TaskListActivity activity) {
		// Created in initDate, so it is bound to that thread's looper.
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Ignores the message contents and rebuilds the new, ongoing and daily sections in that
		// order.
		activity.refreshNewTaskList();
		activity.refreshUnCompleteTaskList();
		activity.refreshDailyTaskList();
	}
}
