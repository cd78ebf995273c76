package io.cynoto.viewbuilder;

import android.view.View;

/**
 * The refresh button: shows the loading animation and asks the owner to load again.
 */
class RefreshClickListener implements View.OnClickListener {

	final RefreshView view;

	RefreshClickListener(RefreshView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.showLoad();
		if (view.mCallBack != null) {
			view.mCallBack.onRefresh();
		}
	}
}
