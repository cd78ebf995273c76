/*
 * View that draws two concentric white rings; WaveTimerTask changes their radii and transparency
 * on a Timer thread, and onDraw only paints the current state. init reads the center and the
 * minimum radius from resources and sets the rings' maximums 2 and 5 wave spacings beyond it. It
 * then starts the timer with a one-second delay and a 20 ms period. The timer is cancelled on
 * detach and created again on the next attach.
 */
package io.cynoto.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.hi.wifi.R;

import java.util.Timer;

public class WaveView extends View {

	Context context;
	/**
	 * Shared with WaveTimerTask, which swaps in a new Timer at each reset. Null while the view is
	 * detached.
	 */
	Timer timer;

	// 配置属性
	float strokeWidth = 7;
	float minRadius = 100;
	float firstMaxRadius = 300;
	float secondMaxRadius = 300;
	float waveSpacing = 35;

	/**
	 * Initialized from the default minRadius of 100 before init runs, so both rings start at 100
	 * px rather than at the resource value.
	 */
	float firstRadius = minRadius;
	float secondRadius = minRadius;

	int timerPeriod = 20;

	Paint basePaint = null;
	Paint firstWavePaint = null;
	Paint secondWavePaint = null;

	float centerX = 0;
	float centerY = 0;

	boolean resetting = false;

	public WaveView(Context context) {
		this(context, null);
	}

	public WaveView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WaveView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void initPaints() {
		basePaint = new Paint();
		basePaint.setColor(Color.WHITE);
		basePaint.setStyle(Paint.Style.STROKE);
		basePaint.setAntiAlias(true);
		basePaint.setStrokeWidth(strokeWidth);

		// Copies of basePaint, so each ring's alpha can change without affecting the other.
		firstWavePaint = new Paint(basePaint);
		secondWavePaint = new Paint(basePaint);
	}

	private void init(Context context) {
		this.context = context;
		initPaints();
		// The x center is half the screen width, not the view width; the y center is half the
		// guider_wave_center_y dimension.
		centerX = (float) this.context.getResources().getDisplayMetrics().widthPixels / 2;
		centerY = (float) this.context.getResources()
				.getDimension(R.dimen.guider_wave_center_y) / 2;
		minRadius = (float)(this.context.getResources().getDimension(
				R.dimen.guider_wave_center_radius) / 2);
		// With 35 px spacing, the rings span 70 and 175 px beyond the minimum. At 1 and 2.5 px per
		// tick, both take 70 ticks, about 1.4 s at 20 ms, and the reset comes on tick 71.
		firstMaxRadius = minRadius + waveSpacing * 2;
		secondMaxRadius = minRadius + waveSpacing * 5;
		
		timer = new Timer();
		timer.schedule(new WaveTimerTask(this), 1000, timerPeriod);//延迟1秒，每20毫秒执行一次
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// On the first attach the timer from init is still set, so only a reattach after
		// onDetachedFromWindow creates a new one.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new WaveTimerTask(this), 1000, timerPeriod);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (timer != null) {
			// Cancelling stops the background ticks, so no further postInvalidate calls reach the
			// detached view.
			timer.cancel();
			timer = null;
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		canvas.drawCircle(centerX, centerY, firstRadius, firstWavePaint);
		canvas.drawCircle(centerX, centerY, secondRadius, secondWavePaint);
	}
}
