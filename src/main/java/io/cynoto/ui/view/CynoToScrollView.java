/*
 * ScrollView that hides its vertical scroll bar, always allows overscroll and caps vertical
 * overscroll at 50dp, replacing whatever limit the framework passes in.
 */
package io.cynoto.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class CynoToScrollView extends ScrollView{
    private static final int DEFAULT_OVERSCROLL_DISTANCE = 50;

    private int maxOverScrollY;

    public CynoToScrollView(Context context) {
        super(context);
        init(context);
    }

    public CynoToScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private Context context;

    @SuppressLint("NewApi")
    private void init(Context context) {
        this.context = context;

        float density = this.context.getResources().getDisplayMetrics().density;

        // Converts the dp limit to pixels; for example, 50 at density 3.0 gives 150px, and the
        // cast drops any fraction.
        maxOverScrollY = (int) (DEFAULT_OVERSCROLL_DISTANCE * density);

        setVerticalScrollBarEnabled(false);

        this.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }

    @SuppressLint("NewApi")
    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
                                   int scrollY, int scrollRangeX, int scrollRangeY,
                                   int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Only the vertical limit is replaced by the field; the horizontal limit and the other
        // arguments pass through unchanged.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
                scrollRangeX, scrollRangeY, maxOverScrollX, this.maxOverScrollY,
                isTouchEvent);
    }



}
