package io.cynoto.video;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Child views of one row of BesSportAdapter.
 */
class BesSportViewHolder {
	TextView titleView;
	LinearLayout itemLayout;
	final BesSportAdapter adapter;

	BesSportViewHolder(BesSportAdapter adapter) {
		this.adapter = adapter;
	}
}
