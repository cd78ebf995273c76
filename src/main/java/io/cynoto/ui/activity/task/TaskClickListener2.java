/*
 * Click listener for a task that runs the base listener's click handling first and then executes
 * the task's own click action.
 */
package io.cynoto.ui.activity.task;

import android.view.View;

import io.cynoto.bean.Task;
import io.cynoto.bean.statistical.BaseListener;

class TaskClickListener2 extends BaseListener {
	final TaskListActivity activity;
	final Task task;

	TaskClickListener2(TaskListActivity activity, Task task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		task.getClickAction().execute();
	}
}
