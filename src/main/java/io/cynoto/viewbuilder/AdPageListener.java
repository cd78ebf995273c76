/*
 * Keeps the banner's dot row in step with the pager: when a page is selected, the dot at that
 * index is disabled and every other dot enabled.
 */
package io.cynoto.viewbuilder;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

class AdPageListener extends ViewPager.SimpleOnPageChangeListener {

	final ModuleAds ads;

	AdPageListener(ModuleAds ads) {
		this.ads = ads;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// 轮播 布局
		if (ads.mAdDotLayout.getChildCount() > position) {
			// A position at or past the dot count changes nothing; with 3 dots, selecting page 3
			// leaves all dots as they were.
			for (int i = 0; i < ads.mAdDotLayout.getChildCount(); i++) {
				ImageView image = (ImageView) ads.mAdDotLayout
						.getChildAt(i);
				if (i == position) {
					image.setEnabled(false);
				} else {
					image.setEnabled(true);
				}
			}
		}
	}
}
