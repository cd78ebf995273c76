package io.cynoto.ui.view;

import android.support.v4.view.ViewPager;

/**
 * Page changes of a CycleViewPager: at rest on an end page it jumps to the page it repeats, and the
 * listener hears the wrapped adapter's positions.
 */
class CyclePageChangeWrapper implements ViewPager.OnPageChangeListener {
	final CycleViewPager pager;
	final ViewPager.OnPageChangeListener listener;

	CyclePageChangeWrapper(CycleViewPager pager, ViewPager.OnPageChangeListener listener) {
		this.pager = pager;
		this.listener = listener;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null && pager.cycleAdapter != null) {
			listener.onPageScrolled(pager.cycleAdapter.toRealPosition(position), positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		if (listener != null && pager.cycleAdapter != null) {
			listener.onPageSelected(pager.cycleAdapter.toRealPosition(position));
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE && pager.cycleAdapter != null) {
			int count = pager.cycleAdapter.getCount();
			int current = pager.getCurrentItem();
			if (count > 2 && current == 0) {
				pager.setCurrentItem(count - 2, false);
			} else if (count > 2 && current == count - 1) {
				pager.setCurrentItem(1, false);
			}
		}
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
