package io.cynoto.viewbuilder;

import io.cynoto.ui.activity.base.BaseActivity;
import io.cynoto.ui.adapter.BannerPagerAdapter;
import io.cynoto.util.ListUtil;

import java.util.List;

/**
 * Fills the headline pager with the news items and shows the first one's title and the page count.
 */
class NewsDataCallback implements BaseModule.ModuleCallback {

	final ModuleNews module;

	NewsDataCallback(ModuleNews module) {
		this.module = module;
	}

	@Override
	public void onCallBack(List<Dataitem> subItems) {
		if (!ListUtil.isEmpty(subItems)) {
			module.mDatas = subItems;
			module.mNewsViewPager.setAdapter(new BannerPagerAdapter((BaseActivity) module.mContext, subItems,
					module, true));
			module.mNewsViewPager.setOnPageChangeListener(module);
			module.mNewsTotalPage.setText("" + subItems.size());
			module.updateUi(0);
		}
	}
}
