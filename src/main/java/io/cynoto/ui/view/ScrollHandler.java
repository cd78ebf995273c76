package io.cynoto.ui.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Scrolls a VerticalTextview: each message shows the next item's title and asks for the next one
 * after the interval.
 */
class ScrollHandler extends Handler {
	private final VerticalTextview view;
	private final long interval;

	ScrollHandler(VerticalTextview view, long interval) {
		super(Looper.getMainLooper());
		this.view = view;
		this.interval = interval;
	}

	@Override
	public void handleMessage(Message msg) {
		removeMessages(0);
		if (!view.items.isEmpty()) {
			view.currentIndex = (view.currentIndex + 1) % view.items.size();
			view.setText(view.items.get(view.currentIndex).getTitle());
		}
		sendEmptyMessageDelayed(0, interval);
	}
}
