package io.cynoto.ui.activity.message;

import android.view.View;

class DeleteMessagesListener implements View.OnClickListener {

	final MessageDetailActivity activity;

	DeleteMessagesListener(MessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.deleteChecked();
	}
}
