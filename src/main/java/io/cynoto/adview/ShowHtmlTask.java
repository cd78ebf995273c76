/*
 * Runs on the UI thread to show HTML ad content: it hides the image, shows the web view, loads the
 * markup as UTF-8 text/html and reveals the ad view; null or empty content changes nothing.
 */
package io.cynoto.adview;

import android.text.TextUtils;
import android.view.View;

import io.cynoto.util.LogUtils2;

class ShowHtmlTask implements Runnable {
	
	final AdResponseHandler parent;
	final AdViewBean bean;
	
	ShowHtmlTask(AdResponseHandler parent, AdViewBean bean) {
		this.parent = parent;
		this.bean = bean;
	}

	@Override
	public void run() {
		if (!TextUtils.isEmpty(bean.getHtmlContent())) {
			parent.view.imageView.setVisibility(View.INVISIBLE);
			parent.view.webView.setVisibility(View.VISIBLE);
			LogUtils2.logErrorFoos("xs = " + bean.getHtmlContent());
			parent.view.webView.loadData(bean.getHtmlContent(), "text/html", "UTF-8");
			parent.view.setVisibility(View.VISIBLE);
		}
	}
}
