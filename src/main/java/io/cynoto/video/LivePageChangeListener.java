package io.cynoto.video;

import android.support.v4.view.ViewPager;

/**
 * Turning the schedule to a day checks that day's button.
 */
class LivePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final BesTVPlayLiveActivity activity;

	LivePageChangeListener(BesTVPlayLiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.header_radio.check(activity.buttons[position]);
	}
}
