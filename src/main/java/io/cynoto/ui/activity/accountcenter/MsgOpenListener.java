/*
 * Ripple callback for the message entry: it detaches itself from the button and then opens
 * MessageCenterActivity, so each click can start that screen only once.
 */
package io.cynoto.ui.activity.accountcenter;

import io.cynoto.ui.activity.message.MessageCenterActivity;
import io.cynoto.ui.view.RippleListener;
import io.cynoto.ui.view.RippleView;

class MsgOpenListener implements RippleListener {
	
		final MsgButtonListener listener;

		MsgOpenListener(MsgButtonListener msgButtonListener) {
			this.listener = msgButtonListener;
		}

		@Override
		public void onRipple(RippleView v) {
			listener.listView.msgButton.setRippleListener(null);
			listener.listView.mActivity.openActivity(MessageCenterActivity.class);
		}
	}
