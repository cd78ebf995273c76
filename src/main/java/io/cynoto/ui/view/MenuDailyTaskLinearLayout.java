/*
 * LinearLayout that measures exactly like its parent class. On each draw it passes its current
 * height to the NotScrollListView held in listView, when that field is not null.
 */
package io.cynoto.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class MenuDailyTaskLinearLayout extends android.widget.LinearLayout {
	
	private NotScrollListView listView;

	@SuppressLint("NewApi")
	public MenuDailyTaskLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MenuDailyTaskLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuDailyTaskLinearLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Done during drawing, after layout has fixed the height that getHeight returns.
		if(listView != null) {
			listView.setParentHeight(getHeight());
		}
	}
}
