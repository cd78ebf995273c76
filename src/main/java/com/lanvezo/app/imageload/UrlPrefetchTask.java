/*
 * Runnable that requests each URL in list order through CustomerHttpClient and discards the
 * results. It skips null or empty entries, and it swallows exceptions from a request so that one
 * failure does not stop the remaining URLs.
 */
package com.lanvezo.app.imageload;

import android.content.Context;

import com.lanvezo.app.util.CustomerHttpClient;
import com.lanvezo.app.util.StringTool;

import java.util.List;

class UrlPrefetchTask implements Runnable {
	private final List urls;
	private final Context context;

	UrlPrefetchTask(final List urls, final Context context) {
		this.urls = urls;
		this.context = context;
	}

	public void run() {
		for (int i = 0; i < urls.size(); i++) {
			if (urls.get(i) == null || StringTool.isEmpty((String) urls.get(i)))
				continue;
			try {
				CustomerHttpClient.GetFromWebByHttpClient(context,
						(String) urls.get(i));
			} catch (Exception e) {
			}
		}
	}
}
