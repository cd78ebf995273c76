/*
 * Wraps a single BaseActivity reference; the no-arg constructor leaves it null until setActivity
 * is called.
 */
package io.cynoto.bean;

import io.cynoto.ui.activity.base.BaseActivity;

public class Activity {
	private BaseActivity activity;

	public Activity() {
	}

	public Activity(BaseActivity activity) {
		this.activity = activity;
	}

	public final BaseActivity getActivity() {
		return activity;
	}

	public final void setActivity(BaseActivity activity) {
		this.activity = activity;
	}

}
