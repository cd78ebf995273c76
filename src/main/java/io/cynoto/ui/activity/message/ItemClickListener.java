/*
 * Forwards a click on a message title to MessageAdapter.handleItemAction, with the row position
 * captured when getView bound the row.
 */
package io.cynoto.ui.activity.message;

import android.view.View;

class ItemClickListener implements View.OnClickListener{

	final MessageAdapter adapter;
	final int position;
	
	ItemClickListener(MessageAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		adapter.handleItemAction(position);
	}

}
