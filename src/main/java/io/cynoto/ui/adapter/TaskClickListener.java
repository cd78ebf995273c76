/*
 * Click handler for a task row that first runs BaseListener's own click handling, then arms a
 * TaskRippleListener on the clicked view, which must be a RippleView. The task's action therefore
 * runs when the ripple fires.
 */
package io.cynoto.ui.adapter;

import android.view.View;

import io.cynoto.bean.Task;
import io.cynoto.bean.statistical.BaseListener;
import io.cynoto.ui.view.RippleView;

class TaskClickListener extends BaseListener {
	final TaskListAdapter adapter;
	final Task task;

	TaskClickListener(TaskListAdapter adapter, Task task) {
		this.adapter = adapter;
		this.task = task;
	}

	@Override
	public void onClick(View rv) {
		super.onClick(rv);
		((RippleView) rv).setRippleListener(new TaskRippleListener(this, rv));
	}
}
