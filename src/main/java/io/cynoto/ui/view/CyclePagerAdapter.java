package io.cynoto.ui.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps a pager adapter with one extra page at each end (the last page before the first, the first
 * after the last), so paging runs round.
 */
class CyclePagerAdapter extends PagerAdapter {
	final CycleViewPager pager;
	final PagerAdapter adapter;

	CyclePagerAdapter(CycleViewPager pager, PagerAdapter adapter) {
		this.pager = pager;
		this.adapter = adapter;
	}

	/** The wrapped adapter's position of a page of this one. */
	int toRealPosition(int position) {
		int count = adapter.getCount();
		if (count == 0) {
			return 0;
		}
		return ((position - 1) % count + count) % count;
	}

	@Override
	public int getCount() {
		int count = adapter.getCount();
		return count == 0 ? 0 : count + 2;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return adapter.isViewFromObject(view, object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return adapter.instantiateItem(container, toRealPosition(position));
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		adapter.destroyItem(container, toRealPosition(position), object);
	}
}
