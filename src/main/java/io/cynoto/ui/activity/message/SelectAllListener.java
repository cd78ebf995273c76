package io.cynoto.ui.activity.message;

import android.view.View;

class SelectAllListener implements View.OnClickListener {

	final MessageDetailActivity activity;

	SelectAllListener(MessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectAll();
	}
}
