package io.cynoto.viewbuilder;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the news module's links inside its web view and notes when the page has loaded.
 */
class NewsWebViewClient extends WebViewClient {

	final ModuleNews module;

	NewsWebViewClient(ModuleNews module) {
		this.module = module;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		module.isWebLoad = true;
	}
}
