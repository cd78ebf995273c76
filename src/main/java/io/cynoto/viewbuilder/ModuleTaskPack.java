/*
 * Shows a paged strip of banner items. init inflates the pack layout, computes a page fraction
 * from the screen width and margins, and installs a BannerPagerAdapter over the items on a pager
 * with page spacing. mViewPager exists only after init.
 */
package io.cynoto.viewbuilder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import io.cynoto.R;
import io.cynoto.ui.activity.base.BaseActivity;
import io.cynoto.ui.adapter.BannerPagerAdapter;
import io.cynoto.util.DensityUtil;

import java.util.List;

public class ModuleTaskPack extends BaseModule {

	private ViewPager mViewPager;

	public ModuleTaskPack(Context context) {
		this(context, null);
	}

	public ModuleTaskPack(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Static, so shared by every instance and overwritten by each init.
	 */
	public static float pageValue = 0;

	public void init(List<Dataitem> dataitems) {
		// 添加内容布局
		addBodyLayout(R.layout.layout_indexmodule_bannerpack);

		DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
		int width = metrics.widthPixels;
		int margin = DensityUtil.dpToPx(mContext, 16);

		float margin2 = mContext.getResources().getDimension(
				R.dimen.title_leftright_margin);
		// Float arithmetic: width 1080, margin 48 and margin2 30 give (1080-96-30)/(2*984) =
		// 954/1968 ≈ 0.485.
		pageValue = (width - 2 * margin - margin2) / (2 * (width - 2 * margin));

		mViewPager = (ViewPager) mBodyLayout.findViewById(R.id.index_pager);
		// 预加载多页
		mViewPager.setOffscreenPageLimit(3);

		// The page gap is margin2 truncated to whole pixels.
		mViewPager.setPageMargin((int) margin2);

		mViewPager.setAdapter(new BannerPagerAdapter(
				(BaseActivity) mContext, dataitems, this, false));
	}
}
