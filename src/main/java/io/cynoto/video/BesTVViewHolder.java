package io.cynoto.video;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Child views of one poster cell of BesTVAdapter.
 */
class BesTVViewHolder {
	TextView titleView;
	ImageView imageView;
	LinearLayout itemLayout;
	final BesTVAdapter adapter;

	BesTVViewHolder(BesTVAdapter adapter) {
		this.adapter = adapter;
	}
}
