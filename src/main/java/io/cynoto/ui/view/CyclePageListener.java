package io.cynoto.ui.view;

import android.support.v4.view.ViewPager;

import cn.hi.wifi.R;

/**
 * Marks the dot of the banner shown.
 */
class CyclePageListener extends ViewPager.SimpleOnPageChangeListener {
	final ImageCycleView cycleView;

	CyclePageListener(ImageCycleView cycleView) {
		this.cycleView = cycleView;
	}

	@Override
	public void onPageSelected(int position) {
		cycleView.currentPage = position + 1;
		if (cycleView.dots == null) {
			return;
		}
		for (int i = 0; i < cycleView.dots.length; i++) {
			cycleView.dots[i].setBackgroundResource(i == position ? R.drawable.ic_indicator_current
					: R.drawable.ic_indicator_normal);
		}
	}
}
