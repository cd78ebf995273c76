package io.cynoto.video;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Child views of one schedule row of BesLiveChannelAdapter.
 */
class BesLiveChannelViewHolder {
	TextView titleView;
	ImageView flagView;
	LinearLayout itemLayout;
	final BesLiveChannelAdapter adapter;

	BesLiveChannelViewHolder(BesLiveChannelAdapter adapter) {
		this.adapter = adapter;
	}
}
