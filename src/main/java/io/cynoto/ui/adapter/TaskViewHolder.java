/*
 * Caches one task row's views for TaskListAdapter. labels holds the three label views in order, so
 * the adapter can show or hide them by index.
 */
package io.cynoto.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.cynoto.ui.view.RippleView;

import java.util.List;

class TaskViewHolder {
	final TaskListAdapter adapter;
	RippleView rippleView;
	ImageView icon;
	TextView name;
	TextView brief;
	LinearLayout packLayout;
	TextView scores;
	TextView days;
	View daysDivider;
	TextView label1;
	TextView label2;
	TextView label3;
	TextView pack;
	List<TextView> labels;

	TaskViewHolder(TaskListAdapter adapter) {
		this.adapter = adapter;
	}
}
