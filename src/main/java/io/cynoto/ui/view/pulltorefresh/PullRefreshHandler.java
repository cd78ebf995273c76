package io.cynoto.ui.view.pulltorefresh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Ends the refresh of its layout on the main thread: message MSG_STOP sets it not refreshing.
 */
public class PullRefreshHandler extends Handler {
	public static final int MSG_STOP = 1;
	final Context context;
	final PullRefreshLayout layout;

	public PullRefreshHandler(Context context, PullRefreshLayout layout) {
		super(Looper.getMainLooper());
		this.context = context;
		this.layout = layout;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == MSG_STOP) {
			layout.applyRefreshing(false);
		}
	}
}
