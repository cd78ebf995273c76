/*
 * Ripple callback for one task row: it runs the task's click action, then removes itself from the
 * view, so each arming click runs the action once.
 */
package io.cynoto.ui.adapter;

import android.view.View;

import io.cynoto.ui.view.RippleListener;
import io.cynoto.ui.view.RippleView;

class TaskRippleListener implements RippleListener {
	final TaskClickListener listener;
	final View view;

	TaskRippleListener(TaskClickListener listener, View view) {
		this.listener = listener;
		this.view = view;
	}

	@Override
	public void onRipple(RippleView rv1) {
		listener.task.getClickAction().perform();
		((RippleView) view).setRippleListener((RippleListener) null);
	}
}
