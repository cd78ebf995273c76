package io.cynoto.ui.view.pulltorefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * The pull-to-refresh spinner: a turning arc drawn while its layout refreshes.
 */
public class PullRefreshHeader extends Drawable implements Animatable {

	private final PullRefreshLayout layout;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF arc = new RectF();
	private final int size;
	private boolean running;

	public PullRefreshHeader(Context context, PullRefreshLayout layout) {
		this.layout = layout;
		size = (int) (32 * layout.getResources().getDisplayMetrics().density);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(size / 10f);
		paint.setColor(0xff888888);
	}

	@Override
	public void draw(Canvas canvas) {
		float inset = paint.getStrokeWidth();
		arc.set(getBounds());
		arc.inset(inset, inset);
		float angle = (SystemClock.uptimeMillis() % 1000) * 0.36f;
		canvas.drawArc(arc, angle, 270, false, paint);
		if (running && layout.isRefreshing()) {
			invalidateSelf();
		}
	}

	@Override
	public int getIntrinsicWidth() {
		return size;
	}

	@Override
	public int getIntrinsicHeight() {
		return size;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void start() {
		running = true;
		invalidateSelf();
	}

	@Override
	public void stop() {
		running = false;
	}

	@Override
	public boolean isRunning() {
		return running;
	}
}
