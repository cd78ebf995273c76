/*
 * Handler that reacts only to message code 101: it passes a non-null obj to the activity's
 * notifyTaskComplete. Any other code is ignored.
 */
package io.cynoto.ui.activity;

import android.os.Handler;
import android.os.Message;

class NotifyHandler extends Handler {
	final HomeActivity activity;
	
	NotifyHandler(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 101: // 任务完成通知
			if (msg.obj != null) {
				// obj must be an Integer; any other type fails the cast.
				activity.notifyTaskComplete((Integer)msg.obj);
			}
			break;
		}
	}
}
