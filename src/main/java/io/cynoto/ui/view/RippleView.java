package io.cynoto.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A layout that answers a touch with a spreading ripple. A click (set with setOnClickListener)
 * runs at once; the RippleListener is told when the ripple has finished. Callers name the setter
 * setRippleListener, setOnRippleListener or setListener: all three set the same listener.
 */
public class RippleView extends RelativeLayout {
	static final int DURATION = 300;
	static final int FRAME_RATE = 16;

	private RippleListener listener;
	private final GestureDetector gestureDetector;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	// Not View.postDelayed: that waits for the view to be attached to a window.
	private final Handler handler = new Handler(Looper.getMainLooper());
	private float x;
	private float y;
	private long startTime = -1;

	public RippleView(Context context) {
		this(context, null);
	}

	public RippleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		setClickable(true);
		paint.setColor(0x33FFFFFF);
		gestureDetector = new GestureDetector(context, new RippleGestureListener(this));
	}

	public void setRippleListener(RippleListener listener) {
		this.listener = listener;
	}

	public void setOnRippleListener(RippleListener listener) {
		setRippleListener(listener);
	}

	public void setListener(RippleListener listener) {
		setRippleListener(listener);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			x = event.getX();
			y = event.getY();
		}
		return super.onTouchEvent(event);
	}

	/** A tap: the click listeners run, then the ripple spreads and its end calls the listener. */
	@Override
	public boolean performClick() {
		boolean handled = super.performClick();
		if (startTime < 0) {
			x = x == 0 ? getWidth() / 2f : x;
			y = y == 0 ? getHeight() / 2f : y;
			startRipple();
			handler.postDelayed(new RippleEndTask(this), DURATION);
		}
		return handled;
	}

	void animateRipple(MotionEvent event) {
		x = event.getX();
		y = event.getY();
		startRipple();
	}

	private void startRipple() {
		startTime = System.currentTimeMillis();
		invalidate();
	}

	void sendClickEvent(boolean longClick) {
		startTime = -1;
		invalidate();
		if (listener != null) {
			listener.onRipple(this);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (startTime < 0) {
			return;
		}
		float progress = Math.min(1f, (System.currentTimeMillis() - startTime) / (float) DURATION);
		float radius = Math.max(getWidth(), getHeight()) * progress;
		canvas.drawCircle(x, y, radius, paint);
		if (progress < 1f) {
			postDelayed(new RippleInvalidateTask(this), FRAME_RATE);
		}
	}

	/** Ends the ripple of a tap and tells the listener. */
	static class RippleEndTask implements Runnable {
		final RippleView view;

		RippleEndTask(RippleView view) {
			this.view = view;
		}

		@Override
		public void run() {
			view.sendClickEvent(false);
		}
	}
}
