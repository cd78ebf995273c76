/*
 * Performs the click action of the Task that was bound at construction time.
 */
package io.cynoto.ui.activity.task;

import android.view.View;

import io.cynoto.bean.Task;

class TaskClickListener implements View.OnClickListener {
	final NotCompleteTaskAdapter adapter;
	final Task task;

	TaskClickListener(NotCompleteTaskAdapter adapter, Task task) {
		this.adapter = adapter;
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		task.getClickAction().perform();
	}
}
