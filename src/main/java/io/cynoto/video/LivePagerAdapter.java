package io.cynoto.video;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * The day pages of the schedule.
 */
class LivePagerAdapter extends PagerAdapter {
	final BesTVPlayLiveActivity activity;

	LivePagerAdapter(BesTVPlayLiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.mLists.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = activity.mLists.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
