/*
 * Banner ad listener that only writes show, ready, failure, close and switch callbacks to the log;
 * clicks are ignored.
 */
package io.cynoto.util;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

final class BaiduBannerListener implements AdViewListener {
	@Override
	public void onAdShow(JSONObject info) {
		LogUtils2.logErrorFoos("showBaiduBannerAd onAdShow " + info.toString()); 
	}

	@Override
	public void onAdReady(AdView adView) {
		LogUtils2.logErrorFoos("showBaiduBannerAd onAdReady " + adView);
	}

	@Override
	public void onAdFailed(String reason) {
		LogUtils2.logErrorFoos("showBaiduBannerAd onAdFailed " + reason);
	}

	@Override
	public void onAdClose(JSONObject info) {
		LogUtils2.logErrorFoos("showBaiduBannerAd onAdClose");
	}

	@Override
	public void onAdClick(JSONObject info) {
	}

	@Override
	public void onAdSwitch() {
		LogUtils2.logErrorFoos("showBaiduBannerAd onAdSwitch");
	}

}
