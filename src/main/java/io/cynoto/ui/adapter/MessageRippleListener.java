/*
 * Ripple callback for one message row: it detaches itself, runs the adapter's click handling for
 * its position and hides the row's icon.
 */
package io.cynoto.ui.adapter;

import android.view.View;

import io.cynoto.ui.view.RippleListener;
import io.cynoto.ui.view.RippleView;

class MessageRippleListener implements RippleListener {
	final MessageAdapter owner;
	final MessageViewHolder holder;
	final int position;

	MessageRippleListener(MessageAdapter owner, MessageViewHolder holder, int position) {
		this.owner = owner;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onRipple(RippleView rv) {
		// The listener is removed first, so a repeated ripple does nothing until getView attaches
		// a fresh one.
		holder.ripple.setRippleListener((RippleListener) null);
		owner.handleClick(position);
		holder.icon.setVisibility(View.INVISIBLE);
	}
}
