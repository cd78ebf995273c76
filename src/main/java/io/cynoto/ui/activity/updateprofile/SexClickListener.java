package io.cynoto.ui.activity.updateprofile;

import android.view.View;

import io.cynoto.bean.statistical.BaseListener;

class SexClickListener extends BaseListener {

	final UpdateProfileActivity activity;

	SexClickListener(UpdateProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		activity.sexAction();
	}
}
