package io.cynoto.video;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Child views of one live channel row of BesLiveAdapter.
 */
class BesLiveViewHolder {
	TextView nameView;
	TextView titleView;
	TextView title2View;
	ImageView picView;
	ImageView iconView;
	LinearLayout itemLayout;
	final BesLiveAdapter adapter;

	BesLiveViewHolder(BesLiveAdapter adapter) {
		this.adapter = adapter;
	}
}
