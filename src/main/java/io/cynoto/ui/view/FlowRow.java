package io.cynoto.ui.view;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a CYNOTOFlowLayout: takes children while they fit in the width (a first child
 * always fits) and lays them out left to right, optionally stretched to fill the row.
 */
class FlowRow {
	final CYNOTOFlowLayout layout;
	private final int maxWidth;
	private final List<View> views = new ArrayList<View>();
	private int usedWidth;
	int height;

	FlowRow(CYNOTOFlowLayout layout, int width) {
		this.layout = layout;
		this.maxWidth = width - layout.getPaddingLeft() - layout.getPaddingRight();
	}

	boolean addChild(View child) {
		int childWidth = child.getMeasuredWidth();
		int needed = views.isEmpty() ? childWidth : usedWidth + layout.horizontalSpacing + childWidth;
		if (!views.isEmpty() && needed > maxWidth) {
			return false;
		}
		views.add(child);
		usedWidth = needed;
		height = Math.max(height, child.getMeasuredHeight());
		return true;
	}

	void layoutRow(boolean stretch, int top) {
		int extra = 0;
		if (stretch && !views.isEmpty() && usedWidth < maxWidth) {
			extra = (maxWidth - usedWidth) / views.size();
		}
		int left = layout.getPaddingLeft();
		for (View child : views) {
			int width = child.getMeasuredWidth() + extra;
			if (extra > 0) {
				child.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
			}
			child.layout(left, top, left + width, top + child.getMeasuredHeight());
			left += width + layout.horizontalSpacing;
		}
	}
}
