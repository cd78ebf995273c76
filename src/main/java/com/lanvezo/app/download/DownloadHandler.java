/*
 * Dispatches handler messages to the owning DownloadTask returned by getOwner. The what codes 1 to
 * 4 map to the progress, complete, stopped and timeout callbacks.
 */
package com.lanvezo.app.download;

import android.os.Message;
import android.util.Log;

import com.lanvezo.app.view.WeakHandler;

class DownloadHandler extends WeakHandler<DownloadTask> {

	public DownloadHandler(DownloadTask t) {
		super(t);
	}

	@Override
	public void handleMessage(Message msg) {
		DownloadTask t = getOwner();
		// When the owner is no longer available, the message is logged and dropped.
		if (null == t) {
			Log.e("DownloadTask [?unknown?]", String.format("getOwner() is null"));
			return ;
		}
		// Any other what code is ignored without logging.
		switch (msg.what) {
		case 1: // progress
			t.handleMsgProgress();
			break;
			
		case 2: // complete
			t.handleMsgComplete();
			break;
			
		case 3: // stopped
			t.handleMsgStopped();
			break;
			
		case 4: // timeout
			t.handleMsgTimeout();
			break;
		}
	}
};
