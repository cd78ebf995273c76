/*
 * Timer task that sends a GET to each non-empty URL in order on the timer thread and ignores the
 * responses; a null array does nothing.
 */
package io.cynoto.adview;

import android.text.TextUtils;

import io.cynoto.util.LogUtils2;

import java.util.TimerTask;

class AdTimerTask extends TimerTask {
	final AdImageView view;
	String[] urls;

	public AdTimerTask(AdImageView view, String[] urls) {
		this.view = view;
		this.urls = urls;
	}

	@Override
	public void run() {
		if (urls != null) {
			for(String ad: urls) {
				if (!TextUtils.isEmpty(ad)) {
					LogUtils2.logErrorFoot("AdTimeTask ad = " + ad);
					AdHttpUtils.httpGet(ad);
				}
			}
		}
	}
	
}
