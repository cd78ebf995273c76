package io.cynoto.ui.view.tasklist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Flat progress bar: the done part in the progress colour over the background colour, framed in
 * the border colour. Progress is 0..100.
 */
public class TaskProgressView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int progressColor = 0xff2196f3;
	private int backgroundColor;
	private int borderColor;
	private float progress;

	public TaskProgressView(Context context) {
		super(context);
	}

	public TaskProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setColors(int progressColor, int backgroundColor, int borderColor) {
		this.progressColor = progressColor;
		this.backgroundColor = backgroundColor;
		this.borderColor = borderColor;
		invalidate();
	}

	public void setProgress(float progress) {
		this.progress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	public float getProgress() {
		return progress;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth(), h = getHeight();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(backgroundColor);
		canvas.drawRect(0, 0, w, h, paint);
		paint.setColor(progressColor);
		canvas.drawRect(0, 0, w * progress / 100f, h, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(borderColor);
		canvas.drawRect(0, 0, w - 1, h - 1, paint);
	}
}
