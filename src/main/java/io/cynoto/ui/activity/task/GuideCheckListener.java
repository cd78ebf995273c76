/*
 * Saves the guide dialog's checkbox state on each change; TaskListActivity.onCreate opens the
 * guide only while this stored value is false.
 */
package io.cynoto.ui.activity.task;

import android.widget.CompoundButton;

import io.cynoto.constant.PrefKey;
import io.cynoto.util.PrefsStore;

class GuideCheckListener implements CompoundButton.OnCheckedChangeListener {
	final TaskListActivity activity;
	
	GuideCheckListener(TaskListActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		PrefsStore.putBooleanPref(PrefKey.SHOW_TASK_LIST_GUIDE.getKey(),
				isChecked);
	}
}
