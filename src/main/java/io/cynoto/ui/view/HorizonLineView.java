/*
 * ImageView that ignores its image and fills its whole bounds with light grey, so the view's own
 * size sets the line thickness. onDraw never calls super, so no drawable is shown.
 */
package io.cynoto.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class HorizonLineView extends ImageView{

	Paint linePaint = new Paint();
	public HorizonLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		linePaint.setStrokeWidth(0.5f);
		linePaint.setColor(Color.rgb(221, 221, 221));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(0, 0, getWidth(), getHeight(), linePaint);
	}

}
