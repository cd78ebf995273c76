/*
 * On a global layout pass, removes the flow's orientationChangeListener from the tree observer and
 * reselects the current adapter index.
 */
package io.cynoto.ui.activity.appinfo;

import android.view.ViewTreeObserver;

class ViewFlowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ViewFlow flow;

	ViewFlowLayoutListener(ViewFlow flow) {
		this.flow = flow;
	}

	@Override
	public void onGlobalLayout() {
		flow.getViewTreeObserver().removeGlobalOnLayoutListener(
				flow.orientationChangeListener);
		flow.setSelection(flow.mCurrentAdapterIndex);
	}

}
