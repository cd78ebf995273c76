/*
 * Banner module. initLayout applies the base title handling, inflates the ad body with its
 * auto-scrolling pager and dot row, hides the bottom divider, and starts the load with an
 * AdsModuleCallback. initAd builds one dot per adapter page, starts auto-scroll and attaches an
 * AdPageListener; the dots are built only once mAdViewPagerAdapter is set.
 */
package io.cynoto.viewbuilder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import io.cynoto.R;
import io.cynoto.ui.adapter.BannerPagerAdapter;
import io.cynoto.ui.view.AutoScrollViewPager;

/**
 * 广告区域
 */
public class ModuleAds extends BaseModule{
	AutoScrollViewPager mAdViewPager;
	LinearLayout mAdDotLayout;
	BannerPagerAdapter mAdViewPagerAdapter;

	public ModuleAds(Context context) {
		this(context, null);
	}

	public ModuleAds(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		mContext = context;
	}

	private void init() {
		addBodyLayout(R.layout.module_ad_view);
		// findViewById is called on the module itself, so the search covers the title frame as
		// well as the body.
		findViewById(R.id.bottom_devider).setVisibility(View.GONE);
		MODULE_NAME = "顶部big_eye";
		mAdViewPager = (AutoScrollViewPager) mBodyLayout
				.findViewById(R.id.index_ad_viewpager);
		mAdDotLayout = (LinearLayout) mBodyLayout
				.findViewById(R.id.index_ad_dot_layout);
	}
	
	final void initAd() {
		updateAdDots();
		mAdViewPager.startAutoScroll();
		mAdViewPager.setOnPageChangeListener(new AdPageListener(this));
	}
	
	private void updateAdDots() {
		// Returns with no dots when no adapter is set or the dot row is missing.
		if (mAdViewPagerAdapter == null || mAdDotLayout == null) {
			return;
		}

		// Rebuilds the dots from scratch, so calling this again after the page count changes
		// leaves one dot per page.
		mAdDotLayout.removeAllViews();
		int realPagerSize = mAdViewPagerAdapter.getCount();
		for (int i = 0; i < realPagerSize; i++) {
			ImageView view = new ImageView(mContext);
			view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			view.setClickable(true);

			final float scale = getResources().getDisplayMetrics().density;
			// Converts 4 dp to pixels with rounding; at density 2.0 this is 8.5, cast to 8.
			int padding = (int) (4 * scale + 0.5f);

			view.setPadding(padding, padding, padding, padding);
			view.setImageResource(R.drawable.selector_index_ad_dot);
			mAdDotLayout.addView(view);
		}

		// The first dot starts disabled; with zero pages there is no child and this step is
		// skipped.
		if (mAdDotLayout.getChildAt(0) != null) {
			mAdDotLayout.getChildAt(0).setEnabled(false);
		}
	}

	@Override
	public void initLayout(int refreshType) {
		super.initLayout(refreshType);
		// init runs before loadData, so the body views exist when cached data is rendered during
		// that call.
		init();
		loadData(refreshType, new AdsModuleCallback(this));
	}
}
