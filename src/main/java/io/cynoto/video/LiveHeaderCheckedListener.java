package io.cynoto.video;

import android.widget.RadioGroup;

/**
 * Checking a day's button turns the schedule to that day.
 */
class LiveHeaderCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final BesTVPlayLiveActivity activity;

	LiveHeaderCheckedListener(BesTVPlayLiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		for (int i = 0; i < activity.buttons.length; i++) {
			if (activity.buttons[i] == checkedId && i < activity.mLists.size()) {
				activity.viewpager.setCurrentItem(i);
			}
		}
	}
}
