/*
 * Receives ad view events. Each event is logged; clicks and shows are also counted through the
 * activity's adViewStatics with the matching AdViewType.
 */
package io.cynoto.ui.activity;

import io.cynoto.adview.AdListener;
import io.cynoto.manager.AdViewType;
import io.cynoto.util.LogUtils2;

class AdViewListenerImpl implements AdListener {
	final HomeActivity activity;
	
	AdViewListenerImpl(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClose() {
		LogUtils2.logErrorFoos("adClose");
	}

	@Override
	public void onClick(String url) {
		LogUtils2.logErrorFoos("adClick");
		//广告点击统计
		activity.adViewStatics(url, AdViewType.TYPE_CLICK);
	}

	@Override
	public void onShow(String url) {
		LogUtils2.logErrorFoos("adShow");
		//广告显示统计
		activity.adViewStatics(url, AdViewType.TYPE_SHOW);
		// Only a show, not a click, is passed on to the user fragment.
		activity.mUserFragment.onAdShown();
	}
}
