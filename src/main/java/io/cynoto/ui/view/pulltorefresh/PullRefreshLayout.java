package io.cynoto.ui.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A layout whose content can be pulled down from its top to refresh: the listener hears the start,
 * setRefreshing(false) ends it. A spinner shows while it refreshes.
 */
public class PullRefreshLayout extends FrameLayout {
	private OnRefreshListener listener;
	private PullRefreshHandler handler;
	private boolean refreshing;
	private final ProgressBar spinner;
	private final int touchSlop;
	private final int pullDistance;
	private float downY;
	private boolean pulling;

	public PullRefreshLayout(Context context) {
		this(context, null);
	}

	public PullRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		pullDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
		spinner = new ProgressBar(context);
		spinner.setVisibility(GONE);
		addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL));
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public void setOnRefreshHandler(PullRefreshHandler handler) {
		this.handler = handler;
	}

	public void setRefreshHandler(PullRefreshHandler handler) {
		setOnRefreshHandler(handler);
	}

	public void setColorSchemeColors(int[] colors) {
		if (colors.length > 0 && spinner.getIndeterminateDrawable() != null) {
			spinner.getIndeterminateDrawable().setTint(colors[0]);
		}
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void setRefreshing(boolean refreshing) {
		setRefreshing(refreshing, false);
	}

	/**
	 * notify: a refresh that starts here is told to the listener as if the user had pulled.
	 */
	public void setRefreshing(boolean refreshing, boolean notify) {
		if (!refreshing && handler != null) {
			handler.sendEmptyMessage(PullRefreshHandler.MSG_STOP);
			return;
		}
		boolean starts = refreshing && !this.refreshing;
		applyRefreshing(refreshing);
		if (starts && notify && listener != null) {
			listener.onRefresh();
		}
	}

	void applyRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
		spinner.setVisibility(refreshing ? VISIBLE : GONE);
		spinner.bringToFront();
	}

	private View content() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) != spinner) {
				return getChildAt(i);
			}
		}
		return null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		View content = content();
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				pulling = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (!refreshing && content != null && !content.canScrollVertically(-1)
						&& ev.getY() - downY > touchSlop) {
					pulling = true;
				}
				break;
			default:
				break;
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (pulling && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
			pulling = false;
			if (action == MotionEvent.ACTION_UP && ev.getY() - downY >= pullDistance) {
				setRefreshing(true, true);
			}
			return true;
		}
		return pulling || super.onTouchEvent(ev);
	}
}
