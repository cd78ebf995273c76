/*
 * ImageView that keeps its layout size in line with its bitmap's aspect ratio. Each draw compares
 * the current size with the size the bitmap implies. If they differ by more than 5 px, it updates
 * the layout params, which triggers another layout and draw until the sizes agree. It also resizes
 * linkedView, when set, to match this view's height.
 */
package io.cynoto.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ScaleImageView extends ImageView {

	private boolean fitWidth = false;
	private int scaleMode = 10000;
	private ScaleImageView linkedView;

	public ScaleImageView(Context context) {
		super(context);
	}

	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	protected void adjustSize(int width, int height) {
		int newHeight = 0;
		BitmapDrawable drawable = (BitmapDrawable) getDrawable();
		if(drawable != null && drawable.getBitmap() != null) {
			Bitmap bitmap = drawable.getBitmap();
			// only the dimension that was derived from the bitmap ratio is applied
			if(width==0) {
				// Width from height: a 400x200 bitmap at height 300 gives width 600, and the
				// height is left as is.
				width = (int) ((float)bitmap.getWidth()/bitmap.getHeight()*height);
			} else if (height == 0) {
				// Height from width: a 400x200 bitmap at width 300 gives 150. Width is then zeroed
				// so lp.width stays unchanged.
				newHeight = (int) ((float) bitmap.getHeight() / bitmap.getWidth()
						* width);
				width = 0;
			} else {
				// When both are given, both are applied as passed.
				newHeight = height;
			}
			ViewGroup.LayoutParams lp = getLayoutParams();
			if(width!=0) {
				lp.width = width;
			}
			if(newHeight!=0) {
				lp.height = newHeight;
			}
			setLayoutParams(lp);
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		BitmapDrawable drawable = (BitmapDrawable) getDrawable();
		if (drawable != null && drawable.getBitmap() != null) {
			Bitmap bitmap = drawable.getBitmap();
			// Mode 1 sets the height to half the width regardless of the bitmap.
			if (scaleMode == 1) {
				int height = getWidth()/2;
				ViewGroup.LayoutParams lp = getLayoutParams();
				lp.height = height;
				setLayoutParams(lp);
				invalidate();
			} else {
				int nheight = (int) ((float) bitmap.getHeight()
						/ bitmap.getWidth() * getWidth());
				int nwidth = (int) ((float) bitmap.getWidth()
						/ bitmap.getHeight() * getHeight());
				// The 5 px tolerance absorbs integer truncation so that resizing stops. For
				// example, a 400x200 bitmap at width 300 wants height 150; a view 100 tall is set
				// to 150, and the next draw finds no difference.
				if (!fitWidth && Math.abs(nheight - getHeight()) > 5) {
					ViewGroup.LayoutParams lp = getLayoutParams();
					lp.height = nheight;
					setLayoutParams(lp);
					invalidate();
				} else if (fitWidth && Math.abs(nwidth - getWidth()) > 5) {
					ViewGroup.LayoutParams lp = getLayoutParams();
					lp.width = nwidth;
					setLayoutParams(lp);
					invalidate();
				}
			}
		}
		if(linkedView != null) {
			// A zero width makes the linked view derive its width from its own bitmap and this
			// view's height.
			linkedView.adjustSize(0, getHeight());
		}
	}

}
