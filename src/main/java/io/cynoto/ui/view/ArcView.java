/*
 * Draws a gauge. A 240-degree ring opens downward, with a white progress arc laid over a blue
 * track and round dots at both ends and at the progress head. All geometry and paints are built
 * once in initialize from the main_view_circle_size dimension, and onDraw only reads those fields.
 * Any later change to size or stroke width therefore needs initialize to run again.
 */
package io.cynoto.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.hi.wifi.R;

public class ArcView extends View {

	Context context;
	RectF arcBound;
	int innerColor = Color.WHITE;
	Paint progressPaint;
	Paint trackPaint;
	Paint startDotPaint;
	Paint endDotPaint;
	float progress = 0;
	float startX, endX, startY, endY, progressX, progressY;
	float startAngle = 150;
	float sweepAngle = 240;
	float centerX, centerY;
	float strokeWidth = 30;
	/**
	 * Half the stroke is inset on the left and top, and subtracted from size on the right and
	 * bottom. This keeps the thick stroke, which is centred on the arc, inside the view.
	 */
	float marginLeft = strokeWidth / 2;
	float marginTop = strokeWidth / 2;
	/**
	 * Both are overwritten in initialize from the dimension resource.
	 */
	float marginRight = 500;
	float marginBottom = 500;
	float radius = 0;
	int outerColor = Color.parseColor("#0476b8");

	public ArcView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context);
	}

	public ArcView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public void initialize(Context context) {
		this.context = context;

		float size = context.getResources().getDimension(
				R.dimen.main_view_circle_size);
		marginRight = size - marginLeft;
		marginBottom = size - marginTop;
		arcBound = new RectF(marginLeft, marginTop, marginRight, marginBottom);
		centerX = (marginLeft + marginRight) / 2;
		centerY = (marginTop + marginBottom) / 2;
		// With size 300 and stroke 30, the bounds run 15..285, the centre is (150, 150) and the
		// radius is 135.
		radius = (marginRight - marginLeft) / 2;
		// about 30 degrees in radians
		startX = (float) (centerX - radius * Math.cos(0.5235987305641174));
		// Android measures angles clockwise from three o'clock. The arc starts at 150 degrees
		// (lower left: cx - r cos30, cy + r sin30) and ends at 390, which is 30 degrees (lower
		// right). With the example above, start is about (33.1, 217.5) and end is (266.9, 217.5).
		endX = (float) (centerX + radius * Math.cos(0.5235987305641174));
		startY = (float) (centerY + radius * Math.sin(0.5235987305641174));
		progressY = startY;
		endY = startY;
		progressX = startX;

		progressPaint = new Paint();
		// 设置圆环的宽度
		progressPaint.setStrokeWidth(strokeWidth);
		// 设置圆环的颜色
		progressPaint.setColor(innerColor);
		// 设置空心
		progressPaint.setStyle(Paint.Style.STROKE);
		// 消除锯齿
		progressPaint.setAntiAlias(true);

		trackPaint = new Paint();
		trackPaint.setColor(outerColor);
		trackPaint.setStyle(Paint.Style.STROKE);
		trackPaint.setAntiAlias(true);
		trackPaint.setStrokeWidth(strokeWidth);

		startDotPaint = new Paint();
		startDotPaint.setColor(innerColor);
		startDotPaint.setAntiAlias(true);

		endDotPaint = new Paint();
		endDotPaint.setColor(outerColor);
		endDotPaint.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawArc(arcBound, startAngle, sweepAngle, false, trackPaint);
		// Dots of radius strokeWidth/2 round off the square stroke ends of the arc.
		canvas.drawCircle(startX, startY, strokeWidth / 2, startDotPaint);
		canvas.drawCircle(endX, endY, strokeWidth / 2, endDotPaint);
		// Progress is a percentage of the sweep, so 50 gives 120 degrees. The track is drawn first
		// so this arc covers it.
		canvas.drawArc(arcBound, startAngle, sweepAngle * progress / 100, false,
				progressPaint);
		// The head dot is drawn last, on top of both arcs, at progressX/progressY, which
		// initialize sets to the start point.
		canvas.drawCircle(progressX, progressY, strokeWidth / 2, startDotPaint);

	}
}
