/*
 * Keeps ViewFlow's current adapter index in sync when adapter data changes by finding the item
 * equal to the current buffered child, then resets focus.
 */
package io.cynoto.ui.activity.appinfo;

import android.database.DataSetObserver;
import android.view.View;

class ViewFlowDataObserver extends DataSetObserver {

	final ViewFlow flow;

	ViewFlowDataObserver(ViewFlow flow) {
		this.flow = flow;
	}

	@Override
	public void onChanged() {
		View child = flow.getChildAt(flow.mCurrentBufferIndex);

		if (child != null) {
			// If no child exists or no item matches, the old index is kept.
			for (int i = 0; i < flow.mAdapter.getCount(); i++) {
				if (child.equals(flow.mAdapter.getItem(i))) {
					flow.mCurrentAdapterIndex = i;
					break;
				}
			}
		}
		flow.resetFocus();
	}

	@Override
	public void onInvalidated() {
	}

}
