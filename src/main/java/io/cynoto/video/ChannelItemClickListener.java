package io.cynoto.video;

import android.view.View;

/**
 * A tap on an aired or airing programme: it becomes the current row and the screen's listener plays
 * it.
 */
class ChannelItemClickListener implements View.OnClickListener {
	final BesLiveChannelAdapter adapter;
	final int position;

	ChannelItemClickListener(BesLiveChannelAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.setCurrentItem(position);
		if (adapter.IListener != null) {
			adapter.IListener.onItemClick(position);
		}
	}
}
