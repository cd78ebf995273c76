/*
 * Marks the banner indicator for the selected page by switching the enabled state of the children
 * of the given LinearLayout, which must all be ImageViews.
 */
package io.cynoto.bestv;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

class BannerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	final BesTVCategoryListActivity activity;
	final LinearLayout layout;

	BannerPageChangeListener(final BesTVCategoryListActivity activity,
			final LinearLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public void onPageSelected(int position) {
		// Skips the update when there are too few children for the selected index; for example,
		// with 3 dots and position 3, every dot is left unchanged.
		if (layout.getChildCount() > position) {
			for (int i = 0; i < layout.getChildCount(); i++) {
				ImageView view = (ImageView) layout.getChildAt(i);
				// The selected dot is disabled and every other dot is enabled, so the disabled
				// drawable state marks the current page.
				if (i == position) {
					view.setEnabled(false);
				} else {
					view.setEnabled(true);
				}
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
