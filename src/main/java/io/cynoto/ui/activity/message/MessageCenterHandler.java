package io.cynoto.ui.activity.message;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** what=3 (arg1 = position): the message center's adapter reports a tapped message. */
class MessageCenterHandler extends Handler {

	final MessageCenterActivity activity;

	MessageCenterHandler(MessageCenterActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 3) {
			activity.markRead(msg.arg1);
		}
	}
}
