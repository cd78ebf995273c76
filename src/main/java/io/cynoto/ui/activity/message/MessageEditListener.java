package io.cynoto.ui.activity.message;

import android.view.View;

class MessageEditListener implements View.OnClickListener {

	final MessageCenterActivity activity;

	MessageEditListener(MessageCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openActivity(MessageDetailActivity.class);
	}
}
