/*
 * Receives index page data. On either outcome, when a fragment is present, a runner is posted to
 * the UI thread that stops (failure) or posts (success) the fragment's refresh. On success with
 * non-empty JSON the manager renders it into the layout.
 */
package io.cynoto.viewbuilder;

import android.text.TextUtils;
import android.widget.LinearLayout;

import io.cynoto.data.source.LoadCallback;
import io.cynoto.ui.activity.base.BaseActivity;
import io.cynoto.ui.fragment.IndexFragment;

class IndexDataCallback implements LoadCallback<String> {

	final IndexModuleManager manager;
	final IndexFragment fragment;
	final BaseActivity activity;
	final LinearLayout layout;

	IndexDataCallback(
			IndexModuleManager manager, IndexFragment fragment,
			BaseActivity activity, LinearLayout layout) {
		this.manager = manager;
		this.fragment = fragment;
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public void onFailure() {
		// 处理下拉刷新
		if (fragment != null) {
			activity.runOnUiThread(new IndexErrorRunner(this));
		}
	}

	@Override
	public void onSuccess(String json) {
		// 处理下拉刷新
		if (fragment != null) {
			activity.runOnUiThread(new IndexSuccessRunner(this));
		}
		if (!TextUtils.isEmpty(json)) {
			manager.renderWithJson(json, activity, layout);
		}
	}
}
