/*
 * ImageView drawn with rounded corners. draw renders the normal image into an offscreen ARGB
 * bitmap. It then paints four corner wedges with a DST_OUT paint, which erases the bitmap under
 * each wedge, and copies the result to the real canvas. Each wedge is the area between a radiusX
 * by radiusY corner rectangle and its quarter ellipse, so only the rounded shape remains.
 */
package io.cynoto.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.hi.wifi.R;

public class SquareImage extends ImageView {

    /**
     * Corner radii in pixels. The default 10 is scaled by screen density only when no attributes
     * are given.
     */
    private int radiusX = 10;
    private int radiusY = 10;

    private Paint clipPaint;
    private Paint bitmapPaint;
    
    private void drawTopLeftCorner(Canvas canvas) {
		Path path = new Path();
		// Runs down the left edge from radiusY to the corner, along the top to radiusX, then along
		// the arc from -90 degrees (top) sweeping -90 to 180 degrees (left), so only the area
		// outside the arc is enclosed.
		path.moveTo(0, radiusY);
		path.lineTo(0, 0);
		path.lineTo(radiusX, 0);
		path.arcTo(new RectF(0, 0, radiusX * 2, radiusY * 2), -90, -90);
		path.close();
		canvas.drawPath(path, clipPaint);
    }
    
    // Bottom left corner
    private void drawBottomLeftCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(0, getHeight() - radiusY);
		path.lineTo(0, getHeight());
		path.lineTo(radiusX, getHeight());
		// The arc runs from 90 degrees (bottom) sweeping +90 to the left side, and close returns
		// to the start on the left edge.
		path.arcTo(new RectF(0, getHeight() - radiusY * 2, radiusX * 2 + 0,
			getHeight()), 90, 90);
		path.close();
		canvas.drawPath(path, clipPaint);
    }

    // Bottom right corner
    private void drawBottomRightCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(getWidth() - radiusX, getHeight());
		path.lineTo(getWidth(), getHeight());
		path.lineTo(getWidth(), getHeight() - radiusY);
		path.arcTo(
			new RectF(getWidth() - radiusX * 2, getHeight() - radiusY * 2,
				getWidth(), getHeight()), 0, 90);
		path.close();
		canvas.drawPath(path, clipPaint);
    }
    
    private void drawTopRightCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(getWidth(), radiusY);
		path.lineTo(getWidth(), 0);
		path.lineTo(getWidth() - radiusX, 0);
		// The arc starts at -90 degrees, at the current point on the top edge, and sweeps +90 to
		// the right side.
		path.arcTo(new RectF(getWidth() - radiusX * 2, 0, getWidth(), radiusY * 2 + 0), -90, 90);
		path.close();
		canvas.drawPath(path, clipPaint);
    }

    public SquareImage(Context context) {
	super(context);
	initAttributes(context, null);
    }

    public SquareImage(Context context, AttributeSet attrs) {
	super(context, attrs);
	initAttributes(context, attrs);
    }

    public SquareImage(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
	initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			// Indices 0 and 1 read the first two RoundAngleImageView attributes.
			// getDimensionPixelSize already returns pixels, so these values are not scaled again.
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.RoundAngleImageView);
	
			radiusX = a.getDimensionPixelSize(0, radiusX);
			radiusY = a.getDimensionPixelSize(1, radiusY);
			a.recycle();
		} else {
			// The compound assignment truncates back to int. Example: at density 3 the radius is
			// 30 px; at 1.33 it is 13 px.
			float density = context.getResources().getDisplayMetrics().density;
			radiusX *= density;
			radiusY *= density;
		}
	
		clipPaint = new Paint();
		clipPaint.setColor(Color.WHITE);
		clipPaint.setAntiAlias(true);
		// DST_OUT keeps the destination only where the source is transparent, so each opaque wedge
		// pixel erases the image below it. The white color itself never shows.
		clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		
		bitmapPaint = new Paint();
		bitmapPaint.setXfermode(null);
    }
    
    @Override
	public void draw(Canvas canvas) {
		// A new bitmap is allocated on every draw. createBitmap throws when the width or height is
		// 0, so the view needs a non-zero laid-out size before it draws.
		Bitmap bm = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas bmCanvas = new Canvas(bm);
		// The view draws into bmCanvas rather than the real canvas, so DST_OUT erases only the
		// image and not whatever lies behind the view.
		super.draw(bmCanvas);
		
		drawTopLeftCorner(bmCanvas);
		drawTopRightCorner(bmCanvas);
		drawBottomLeftCorner(bmCanvas);
		drawBottomRightCorner(bmCanvas);
		
		canvas.drawBitmap(bm, 0, 0, bitmapPaint);
		bm.recycle();
	}
}
