/*
 * Click handler for a home ad banner's close control: it reports the close of the held ad through
 * the activity, then makes the banner container invisible.
 */
package io.cynoto.ui.activity;

import android.view.View;

import io.cynoto.bean.HomeAd;

class AdBannerCloseListener implements View.OnClickListener {
	final HomeActivity activity;
	final HomeAd ad;
	
	AdBannerCloseListener(HomeActivity activity, HomeAd ad) {
		this.activity = activity;
		this.ad = ad;
	}
	
	@Override
	public void onClick(View v) {
		//广告Banner关闭上报
		activity.adCloseReport(ad);
		//隐藏广告
		activity.mAdBannderContanier.setVisibility(View.INVISIBLE);
	}
}
