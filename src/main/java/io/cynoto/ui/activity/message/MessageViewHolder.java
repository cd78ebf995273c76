/*
 * Caches a message row's checkbox, title and time views so getView can rebind a recycled row
 * without looking them up again.
 */
package io.cynoto.ui.activity.message;

import android.widget.CheckBox;
import android.widget.TextView;

class MessageViewHolder{
	
	final MessageAdapter adapter;
	CheckBox checkBox;
	TextView titleView;
	TextView timeView;
	
	MessageViewHolder(MessageAdapter adapter){
		this.adapter = adapter;
	}
}
