/*
 * Ripple callback for the task entry: it removes itself from the button, then opens
 * TaskCenterActivity, so repeated ripples without a new click start nothing.
 */
package io.cynoto.ui.activity.accountcenter;

import io.cynoto.ui.activity.task.TaskCenterActivity;
import io.cynoto.ui.view.RippleListener;
import io.cynoto.ui.view.RippleView;

class TaskOpenListener implements RippleListener {
	
		final TaskButtonListener listener;

		TaskOpenListener(TaskButtonListener taskButtonListener) {
			this.listener = taskButtonListener;
		}

		@Override
		public void onRipple(RippleView v) {
			listener.listView.taskButton.setRippleListener(null);
			listener.listView.mActivity.openActivity(TaskCenterActivity.class);
		}
	}
