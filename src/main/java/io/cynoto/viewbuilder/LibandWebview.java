/*
 * Fixed view that inflates a layout holding a WebView, turns on JavaScript and loads one bundled
 * HTML page from the app assets. It takes no data and loads the page once, when it is constructed.
 */
package io.cynoto.viewbuilder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import io.cynoto.R;

public class LibandWebview extends LinearLayout{
	private Context mContext;
	private WebView wv;
	
	public LibandWebview(Context context) {
		this(context, null);
	}

	public LibandWebview(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		mContext = context;
		initView();
	}

	private void initView() {
		LinearLayout container = (LinearLayout) View.inflate(mContext, R.layout.libandwebview, null);
		this.addView(container);
		wv = (WebView) container.findViewById(R.id.webview);
		wv.getSettings().setJavaScriptEnabled(true);//javascript页面必须设置该属性
		wv.loadUrl("file:///android_asset/view/adinall_libang.html");
	}

}
