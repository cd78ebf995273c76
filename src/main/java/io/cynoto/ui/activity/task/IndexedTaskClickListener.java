/*
 * Runs the click action of the task at a fixed position, looking it up in the adapter's list only
 * when the click happens.
 */
package io.cynoto.ui.activity.task;

import android.view.View;

class IndexedTaskClickListener implements View.OnClickListener {
	final NotCompleteTaskAdapter adapter;
	final int position;

	IndexedTaskClickListener(NotCompleteTaskAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Reads the list at click time, so the task shown is whatever now sits at that index.
		adapter.list.get(position).getClickAction().perform();
	}

}
