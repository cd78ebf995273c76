package io.cynoto.ui.activity.message;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** what=1: a check box of the message list changed. */
class MessageSelectionHandler extends Handler {

	final MessageDetailActivity activity;

	MessageSelectionHandler(MessageDetailActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.refreshSelection();
		}
	}
}
