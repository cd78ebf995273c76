/*
 * Caches the child views of one list_task_item row, so TaskListAdapter2.getView can reach them
 * through the row's tag instead of looking each one up again.
 */
package io.cynoto.ui.adapter;

import io.cynoto.ui.view.CornerView;
import io.cynoto.ui.view.GifView;
import io.cynoto.ui.view.SingleTextView;
import io.cynoto.ui.view.StarView;

class ItemViewHolder {
	GifView icon;
	SingleTextView title;
	SingleTextView tagView;
	SingleTextView commentCount;
	SingleTextView score;
	SingleTextView detail;
	StarView rating;
	CornerView cornerView;

	final TaskListAdapter2 adapter;

	ItemViewHolder(TaskListAdapter2 tasklistadapter2) {
		adapter = tasklistadapter2;
	}
}
