/*
 * Shows the detail of one article. onCreate binds the WebView and text views, reads the "id" extra
 * and calls initData, which shows a wait dialog and requests the article detail, handing the
 * response to ArticleDetailCallback. Back navigation walks the WebView history first, and the
 * WebView follows the activity's pause, resume and destroy.
 */
package io.cynoto.ui.activity.factory;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.api.ApiClient;
import io.cynoto.api.RequestType;
import io.cynoto.ui.activity.base.CommonActivity;

import java.util.HashMap;
import java.util.Map;

public class FactoryNewsDetailsActivity extends CommonActivity implements
		View.OnClickListener {

	WebView tv_content;
	TextView news_title;
	TextView tv_news_time;
	TextView tv_news_hot;
	View line;

	private void initData(String news_id) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", news_id);

		waitDialogShow();

		ApiClient.request(RequestType.TYPE_GET_FACTORY_ARTICLE_DETAIL, params,
				new ArticleDetailCallback(this));
	}

	@Override
	public void onBackPressed() {
		// Back first steps through pages opened inside the WebView; only when no history is left
		// does the activity finish.
		if (tv_content != null && tv_content.canGoBack()) {
			tv_content.goBack();
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.factory_news_details);
		findViewById(R.id.common_back).setOnClickListener(this);
		tv_content = (WebView) findViewById(R.id.tv_news_content);
		news_title = (TextView) findViewById(R.id.tv_news_title);
		tv_news_time = (TextView) findViewById(R.id.tv_news_time);
		tv_news_hot = (TextView) findViewById(R.id.tv_news_hot_count);
		line = findViewById(R.id.line);

		// A missing extra gives -1, so the request is sent with id "-1" as a string.
		String news_id = getIntent().getIntExtra("id", -1) + "";

		initData(news_id);

	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before super.onDestroy, and only if it was bound.
		if (tv_content != null) {
			tv_content.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		if (tv_content != null) {
			tv_content.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (tv_content != null) {
			tv_content.onResume();
		}
		super.onResume();
	}
}
