package io.cynoto.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;

/**
 * An ImageView that can also play a GIF file. With auto play the GIF loops; without it, it plays
 * once and stays on its last frame.
 */
public class GifView extends ImageView {
	private Movie movie;
	private boolean autoPlay = true;
	private long movieStart;

	public GifView(Context context) {
		super(context);
	}

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GifView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** A file that is no GIF leaves the view as it was. */
	public void setGifFile(File file) {
		Movie decoded = file == null || !file.isFile() ? null : Movie.decodeFile(file.getAbsolutePath());
		if (decoded != null) {
			movie = decoded;
			movieStart = 0;
			setLayerType(LAYER_TYPE_SOFTWARE, null);
			invalidate();
		}
	}

	public void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null) {
			super.onDraw(canvas);
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (movieStart == 0) {
			movieStart = now;
		}
		int duration = movie.duration() > 0 ? movie.duration() : 1000;
		long elapsed = now - movieStart;
		boolean finished = !autoPlay && elapsed >= duration;
		movie.setTime(finished ? duration - 1 : (int) (elapsed % duration));
		canvas.save();
		if (movie.width() > 0 && movie.height() > 0) {
			canvas.scale(getWidth() / (float) movie.width(), getHeight() / (float) movie.height());
		}
		movie.draw(canvas, 0, 0);
		canvas.restore();
		if (!finished) {
			postInvalidateDelayed(40);
		}
	}
}
