/*
 * Toggles the checked flag of one message row, keeping the row's CheckBox and Message.isChecked in
 * step, then sends empty message 1 to the adapter's handler.
 */
package io.cynoto.ui.activity.message;

import android.view.View;

class CheckBoxClickListener implements View.OnClickListener{
	
	final MessageAdapter adapter;
	final int position;
	final MessageViewHolder holder;
	
	CheckBoxClickListener(MessageAdapter adapter, int position, MessageViewHolder holder){
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		if(adapter.messages.get(position).isChecked == false){
			holder.checkBox.setChecked(true);
			adapter.messages.get(position).isChecked = true;
		}else{
			holder.checkBox.setChecked(false);
			adapter.messages.get(position).isChecked = false;
		}
		// Sent after every toggle, in either direction.
		adapter.handler.sendEmptyMessage(1);
	}

}
