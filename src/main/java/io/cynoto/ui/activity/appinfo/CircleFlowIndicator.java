package io.cynoto.ui.activity.appinfo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

/**
 * A row of dots under a ViewFlow, the current page's dot filled; after fadeOutTime ms without a
 * page switch the row fades out.
 */
public class CircleFlowIndicator extends View implements FlowIndicator, Animation.AnimationListener {

	int fadeOutTime = 2000;
	Animation animation;
	final Animation.AnimationListener animationListener = this;
	private ViewFlow viewFlow;
	private int current;
	private FadeOutTask fadeOutTask;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;

	public CircleFlowIndicator(Context context) {
		this(context, null);
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 4 * getResources().getDisplayMetrics().density;
	}

	@Override
	public void setViewFlow(ViewFlow view) {
		viewFlow = view;
		invalidate();
	}

	@Override
	public void onSwitched(View view, int position) {
		current = position;
		setVisibility(View.VISIBLE);
		if (fadeOutTask != null) {
			fadeOutTask.resetElapsed();
		} else {
			fadeOutTask = new FadeOutTask(this);
			fadeOutTask.execute();
		}
		invalidate();
	}

	@Override
	public void onScrolled(int h, int v, int oldh, int oldv) {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = viewFlow == null ? 0 : viewFlow.getViewsCount();
		float step = radius * 4;
		float left = (getWidth() - step * (count - 1)) / 2;
		for (int i = 0; i < count; i++) {
			paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
			paint.setColor(0xffffffff);
			canvas.drawCircle(left + i * step, getHeight() / 2f, radius, paint);
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		setVisibility(View.GONE);
		fadeOutTask = null;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
