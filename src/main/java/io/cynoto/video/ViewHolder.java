package io.cynoto.video;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Child views of one cell of BesVarietyAdapter.
 */
class ViewHolder {
	TextView tv_name;
	ImageView iv_icon;
	LinearLayout ll_item;
	final BesVarietyAdapter<?> adapter;

	ViewHolder(BesVarietyAdapter<?> adapter) {
		this.adapter = adapter;
	}
}
