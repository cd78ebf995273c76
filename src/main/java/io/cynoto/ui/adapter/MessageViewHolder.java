/*
 * Caches one message row's ripple container, flag icon and content text, so MessageAdapter can
 * reuse them.
 */
package io.cynoto.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import io.cynoto.ui.view.RippleView;

class MessageViewHolder {
	final MessageAdapter owner;
	RippleView ripple;
	ImageView icon;
	TextView content;

	MessageViewHolder(MessageAdapter owner) {
		this.owner = owner;
	}
}
