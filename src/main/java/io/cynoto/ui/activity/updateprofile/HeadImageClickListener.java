package io.cynoto.ui.activity.updateprofile;

import android.view.View;

import io.cynoto.bean.statistical.BaseListener;

/** The avatar row offers camera or album. */
class HeadImageClickListener extends BaseListener {

	final UpdateProfileActivity activity;

	HeadImageClickListener(UpdateProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		activity.showChoosePictureWay();
	}
}
