/*
 * Fills the ad banner once items arrive: a non-empty list gets a BannerPagerAdapter installed on
 * the module's pager, then initAd runs.
 */
package io.cynoto.viewbuilder;

import io.cynoto.ui.activity.base.BaseActivity;
import io.cynoto.ui.adapter.BannerPagerAdapter;
import io.cynoto.util.ListUtil;

import java.util.List;

class AdsModuleCallback implements BaseModule.ModuleCallback {

	final ModuleAds ads;

	AdsModuleCallback(ModuleAds ads) {
		this.ads = ads;
	}

	@Override
	public void onCallBack(List<Dataitem> dataitems) {
		if (!ListUtil.isEmpty(dataitems)) {
			// Keeps every page alive offscreen; 4 items give a limit of 4.
			ads.mAdViewPager.setOffscreenPageLimit(dataitems.size());
			ads.mAdViewPagerAdapter = new BannerPagerAdapter(
					(BaseActivity) ads.mContext, dataitems,
					ads, false);
			ads.mAdViewPager.setAdapter(ads.mAdViewPagerAdapter);
			ads.initAd();
		}
	}
}
