package io.cynoto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView as tall as all its rows, for lists inside a scrolling parent; once the parent's
 * height is known, no taller than that.
 */
public class NotScrollListView extends ListView {
	private int parentHeight;

	public NotScrollListView(Context context) {
		super(context);
	}

	public NotScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int limit = parentHeight > 0 ? parentHeight : Integer.MAX_VALUE >> 2;
		int expanded = MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expanded);
	}

	public void setParentHeight(int parentHeight) {
		if (this.parentHeight != parentHeight) {
			this.parentHeight = parentHeight;
			requestLayout();
		}
	}
}
