/*
 * Holds a task row's task and view together with its owning adapter.
 */
package io.cynoto.ui.activity.task;

import android.view.View;

import io.cynoto.bean.Task;

class TaskRowHolder {
	Task task;
	View view;
	final NotCompleteTaskAdapter adapter;

	TaskRowHolder(NotCompleteTaskAdapter adapter) {
		this.adapter = adapter;
	}
}
