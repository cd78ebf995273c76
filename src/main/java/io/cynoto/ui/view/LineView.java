/*
 * ImageView that draws only a grey rectangle over its full bounds, so the layout size decides the
 * line's length and thickness. Because super.onDraw is not called, any assigned image stays
 * hidden.
 */
package io.cynoto.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LineView extends ImageView{

	Paint linePaint = new Paint();
	public LineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		linePaint.setStrokeWidth(2);
		linePaint.setColor(Color.rgb(217, 217, 217));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(0, 0, getWidth(), getHeight(), linePaint);
	}

}
