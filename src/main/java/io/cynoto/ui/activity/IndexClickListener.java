/*
 * Click handler that forwards the click to the index fragment's onIndexClick only while that
 * fragment is visible; otherwise the click does nothing.
 */
package io.cynoto.ui.activity;

import android.view.View;

/**
 * 首页可见时交给首页处理的点击事件
 */
class IndexClickListener implements View.OnClickListener {
	final HomeActivity activity;
	
	IndexClickListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.mIndexFragment.isVisible()) {
			activity.mIndexFragment.onIndexClick();
		}
	}
}
