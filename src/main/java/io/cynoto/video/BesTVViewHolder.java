/*
 * Holds the icon, title and container views of one BesTVAdapter grid item, together with the
 * adapter that created it.
 */
package io.cynoto.video;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class BesTVViewHolder {

	ImageView iconView;
	TextView titleView;
	LinearLayout container;
	final BesTVAdapter adapter;

	BesTVViewHolder(final BesTVAdapter adapter) {
		this.adapter = adapter;
	}
}
