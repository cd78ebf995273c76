/*
 * Handles the callback passed from setVJAction by opening QdiActivity for one result code.
 */
package io.cynoto.ui.activity.task;

import android.content.Intent;

import com.dalrozo.vj.activity.QdiActivity;

class VjActionListener implements com.dalrozo.vj.f.c {
	final TaskListActivity activity;
	
	VjActionListener(TaskListActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void a(int i) {
		switch (i) {
		// Only code 1 starts QdiActivity; every other value is ignored.
		case 1:
			activity.startActivity(new Intent(activity, QdiActivity.class));
			break;
		}
	}
}
