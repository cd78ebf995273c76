/*
 * Holds the icon, title and container views of one BesVarietyAdapter grid item, together with the
 * adapter that created it.
 */
package io.cynoto.video;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class BesVarietyViewHolder {

	ImageView iconView;
	TextView titleView;
	LinearLayout container;
	final BesVarietyAdapter adapter;

	BesVarietyViewHolder(final BesVarietyAdapter adapter) {
		this.adapter = adapter;
	}
}
