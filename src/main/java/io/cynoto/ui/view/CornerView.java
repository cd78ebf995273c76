/*
 * Paints a small coloured badge in a corner of the view over a solid background: a shape filled
 * with fgColor and a text label in textColor. The shape is picked by a case-insensitive name, read
 * from the corner_shape attribute or set later through setShape. Names prefixed with l mirror the
 * right-anchored shapes onto the left edge. Every size comes from the view height using integer
 * arithmetic. The setters invalidate, so the next onDraw picks up the new value.
 */
package io.cynoto.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import cn.hi.wifi.R;
import io.cynoto.util.DensityUtil2;

public class CornerView extends View {
	private int bgColor;
	private int fgColor;
	private int textColor;
	/**
	 * Overwritten in the constructor. A missing corner_shape attribute makes it null, and onDraw
	 * then matches no name and paints only the background.
	 */
	private String shape = "triangle";
	/**
	 * Replaced by the corner_text_size attribute, which falls back to 20 pixels.
	 */
	private int textSize = 12;
	private String text = "";
	Context context;

	public CornerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.CornerView);
		bgColor = a.getColor(R.styleable.CornerView_corner_bg_color,
				context.getResources().getColor(R.color.fc_link));
		fgColor = a.getColor(R.styleable.CornerView_corner_fg_color,
				context.getResources().getColor(R.color.bg_main_top));
		shape = a.getString(R.styleable.CornerView_corner_shape);
		text = a.getString(R.styleable.CornerView_corner_text);
		if (text == null) {
			// Fixed fallback label used when the layout gives no corner_text.
			text = "你好";
		}
		textSize = a.getDimensionPixelSize(
				R.styleable.CornerView_corner_text_size, 20);
		textColor = (int) a.getColor(R.styleable.CornerView_corner_text_color,
				Color.BLUE);
		// Recycling returns the TypedArray for reuse, so every attribute must be read before this
		// call.
		a.recycle();
		setFocusable(false);
	}

	public void setFgColor(int fgColor) {
		this.fgColor = fgColor;
		invalidate();
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	public void setShape(String shape) {
		this.shape = shape;
		invalidate();
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int viewHeight = getHeight();
		int viewWidth = getWidth();

		canvas.drawColor(bgColor);
		// A new Paint is created on each draw. It fills both shape and text, switching colour
		// between the two passes.
		Paint textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setFakeBoldText(true);
		textPaint.setTextSize(textSize);

		// Each branch calls equalsIgnoreCase on the literal, so a null shape falls through every
		// test without throwing.
		if ("circle".equalsIgnoreCase(shape)) {
			Path path = new Path();
			// Circle of radius 2h/5 touching the top and right edges. With height 50 the radius is
			// 20 and the centre is (width-20, 20). Integer division truncates, so height 51 also
			// gives 20.
			path.addCircle(viewWidth - viewHeight * 2 / 5, viewHeight * 2 / 5,
					viewHeight * 2 / 5, Path.Direction.CW);
			path.close();
			textPaint.setColor(fgColor);
			canvas.drawPath(path, textPaint);
			textPaint.setColor(textColor);
			// The text starts half a textSize left of the centre with its baseline half a textSize
			// below it, roughly centring a short label.
			canvas.drawText(text, viewWidth - viewHeight * 2 / 5
					- textSize / 2, viewHeight * 2 / 5 + textSize / 2,
					textPaint);
		} else if ("triangle".equalsIgnoreCase(shape)) {
			textPaint.setColor(fgColor);
			Path trianglePath = new Path();
			// Right triangle with both legs equal to the height, covering the top-right corner.
			trianglePath.moveTo(viewWidth, viewHeight);
			trianglePath.lineTo(viewWidth, 0);
			trianglePath.lineTo(viewWidth - viewHeight, 0);
			trianglePath.close();
			canvas.drawPath(trianglePath, textPaint);
			textPaint.setColor(textColor);
			// For height 70 the label starts 30 px plus 1 dp left of the right edge, with its
			// baseline at 30, inside the wide top of the triangle.
			canvas.drawText(
					text,
					viewWidth - viewHeight * 3 / 7
							- DensityUtil2.dipToPx(context, 1f),
					viewHeight * 3 / 7, textPaint);
		} else if ("trapeziod".equalsIgnoreCase(shape)) {
			// The top edge is five heights wide, and the bottom starts h/2 further right so the
			// left side slants. Height 40 gives a 200 px top and a 180 px bottom.
			int widthOffset = viewHeight * 5;
			Path pathTrape = new Path();
			pathTrape.moveTo(viewWidth - widthOffset + viewHeight / 2,
					viewHeight);
			pathTrape.lineTo(viewWidth, viewHeight);
			pathTrape.lineTo(viewWidth, 0);
			pathTrape.lineTo(viewWidth - widthOffset, 0);
			pathTrape.close();
			textPaint.setColor(fgColor);
			canvas.drawPath(pathTrape, textPaint);
			textPaint.setColor(textColor);
			// Label width is estimated as one textSize per character and kept 15 dp from the right
			// edge. The baseline (h + 3/5 textSize)/2 roughly centres it vertically.
			canvas.drawText(
					text,
					viewWidth
							- text.length()
							* textSize
							- DensityUtil2.dipToPx(context, 15f),
					(viewHeight + textSize * 3 / 5) / 2, textPaint);
		} else if ("strapezoid".equalsIgnoreCase(shape)) {
			// Drawn only in the top 16/25 of the height and 2.5 times that value wide. Height 50
			// gives a shape 32 px tall and 80 px wide.
			int widthOffsetSmall = viewHeight * 16 / 25;
			int totalOffset = widthOffsetSmall * 2 + widthOffsetSmall / 2;
			Path pathSmallTrape = new Path();
			pathSmallTrape.moveTo(viewWidth - totalOffset + widthOffsetSmall
					/ 2, widthOffsetSmall);
			pathSmallTrape.lineTo(viewWidth, widthOffsetSmall);
			pathSmallTrape.lineTo(viewWidth, 0);
			pathSmallTrape.lineTo(viewWidth - totalOffset, 0);
			pathSmallTrape.close();
			textPaint.setColor(fgColor);
			canvas.drawPath(pathSmallTrape, textPaint);
			textPaint.setColor(textColor);
			canvas.drawText(
					text,
					viewWidth
							- text.length()
							* textSize
							- DensityUtil2.dipToPx(context, 5f),
					(widthOffsetSmall + textSize * 3 / 5) / 2,
					textPaint);
		} else if ("mtrapezoid".equalsIgnoreCase(shape)) {
			// A width of 3.5 heights, between the other two trapezoids.
			int middleOffset = viewHeight * 3 + viewHeight / 2;
			Path pathMiddleTrape = new Path();
			pathMiddleTrape.moveTo(viewWidth - middleOffset + viewHeight / 2,
					viewHeight);
			pathMiddleTrape.lineTo(viewWidth, viewHeight);
			pathMiddleTrape.lineTo(viewWidth, 0);
			pathMiddleTrape.lineTo(viewWidth - middleOffset, 0);
			pathMiddleTrape.close();
			textPaint.setColor(fgColor);
			canvas.drawPath(pathMiddleTrape, textPaint);
			textPaint.setColor(textColor);
			canvas.drawText(
					text,
					viewWidth
							- text.length()
							* textSize
							- DensityUtil2.dipToPx(context, 15f),
					(viewHeight + textSize * 3 / 5) / 2, textPaint);
		} else if ("lcircle".equalsIgnoreCase(shape)) {
			// Same circle as above, anchored at the top-left instead.
			Path path = new Path();
			path.addCircle(viewHeight * 2 / 5, viewHeight * 2 / 5,
					viewHeight * 2 / 5, Path.Direction.CW);
			path.close();
			textPaint.setColor(fgColor);
			canvas.drawPath(path, textPaint);
			textPaint.setColor(textColor);
			canvas.drawText(text, viewHeight * 2 / 5 - textSize / 2,
					viewHeight * 2 / 5 + textSize / 2, textPaint);
		} else if ("ltriangle".equalsIgnoreCase(shape)) {
			textPaint.setColor(fgColor);
			Path trianglePath = new Path();
			// Mirror of the triangle, with the hypotenuse running from bottom-left to (height, 0).
			trianglePath.moveTo(0, viewHeight);
			trianglePath.lineTo(viewHeight, 0);
			trianglePath.lineTo(0, 0);
			trianglePath.close();
			canvas.drawPath(trianglePath, textPaint);
			textPaint.setColor(textColor);
			canvas.drawText(text, DensityUtil2.dipToPx(context, 1f),
					viewHeight * 3 / 7, textPaint);
		} else if ("ltrapeziod".equalsIgnoreCase(shape)) {
			int widthOffset = viewHeight * 5;
			Path pathTrape = new Path();
			pathTrape.moveTo(widthOffset - viewHeight / 2, viewHeight);
			pathTrape.lineTo(0, viewHeight);
			pathTrape.lineTo(0, 0);
			pathTrape.lineTo(widthOffset, 0);
			pathTrape.close();
			textPaint.setColor(fgColor);
			canvas.drawPath(pathTrape, textPaint);
			textPaint.setColor(textColor);
			// Measured from the left edge, so no text-width estimate is needed here.
			canvas.drawText(text, DensityUtil2.dipToPx(context, 15f),
					(viewHeight + textSize * 3 / 5) / 2, textPaint);
		} else if ("lstrapezoid".equalsIgnoreCase(shape)) {
			int widthOffsetSmall = viewHeight * 16 / 25;
			int totalOffset = widthOffsetSmall * 2 + widthOffsetSmall / 2;
			Path pathSmallTrape = new Path();
			pathSmallTrape.moveTo(totalOffset - widthOffsetSmall / 2,
					widthOffsetSmall);
			pathSmallTrape.lineTo(0, widthOffsetSmall);
			pathSmallTrape.lineTo(0, 0);
			pathSmallTrape.lineTo(totalOffset, 0);
			pathSmallTrape.close();
			textPaint.setColor(fgColor);
			canvas.drawPath(pathSmallTrape, textPaint);
			textPaint.setColor(textColor);
			canvas.drawText(text, DensityUtil2.dipToPx(context, 5f),
					(widthOffsetSmall + textSize * 3 / 5) / 2, textPaint);
		} else if ("lmtrapezoid".equalsIgnoreCase(shape)) {
			int middleOffset = viewHeight * 3 + viewHeight / 2;
			Path pathMiddleTrape = new Path();
			pathMiddleTrape.moveTo(middleOffset - viewHeight / 2, viewHeight);
			pathMiddleTrape.lineTo(0, viewHeight);
			pathMiddleTrape.lineTo(0, 0);
			pathMiddleTrape.lineTo(middleOffset, 0);
			pathMiddleTrape.close();
			textPaint.setColor(fgColor);
			canvas.drawPath(pathMiddleTrape, textPaint);
			textPaint.setColor(textColor);
			canvas.drawText(text, DensityUtil2.dipToPx(context, 15f),
					(viewHeight + textSize * 3 / 5) / 2, textPaint);
		} else if ("tag".equalsIgnoreCase(shape)) {
			// Arrow tag across the full width: a rectangle on the left ending in a point at
			// (width, h/2) that is h/2 deep.
			Path tagPath = new Path();
			tagPath.moveTo(0, 0);
			tagPath.lineTo(0, viewHeight);
			tagPath.lineTo(viewWidth - viewHeight / 2, viewHeight);
			tagPath.lineTo(viewWidth, viewHeight / 2);
			tagPath.lineTo(viewWidth - viewHeight / 2, 0);
			tagPath.close();
			textPaint.setColor(fgColor);
			canvas.drawPath(tagPath, textPaint);
			textPaint.setColor(textColor);
			canvas.drawText(text, DensityUtil2.dipToPx(context, 1f),
					(viewHeight + textSize * 3 / 5) / 2, textPaint);
		} else if ("circletag".equalsIgnoreCase(shape)) {
			Path path = new Path();
			// Circle whose diameter equals the height, centred in the view.
			path.addCircle(viewWidth / 2, viewHeight / 2, viewHeight / 2,
					Path.Direction.CW);
			path.close();
			textPaint.setColor(fgColor);
			canvas.drawPath(path, textPaint);
			textPaint.setColor(textColor);
			canvas.drawText(text, viewWidth / 2 - textSize / 2, viewHeight / 2
					+ textSize / 2, textPaint);
		}
	}
}
