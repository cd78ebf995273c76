/*
 * Starts a download of the task whose numeric id is the action's target. The task is looked up
 * through the task manager and wrapped in a Down object.
 */
package io.cynoto.third.viewbuilder.click;

import android.content.Context;
import android.text.TextUtils;

import io.cynoto.app.AppState;
import io.cynoto.bean.Down;
import io.cynoto.download.DownloadManager2;
import io.cynoto.manager.TaskManager;
import io.cynoto.ui.view.ClickAction;

/**
 * 服务器端action中<br/>
 * "type":"download",<br/>
 * "target":"taskid",//任务id<br/>
 * "params":"",//非必须,默认值为null<br/>
 */
public class DownLoadExecutor implements ClickExecutor {
	@SuppressWarnings("unused")
	private static final String TAG = DownLoadExecutor.class.getSimpleName();
	@Override
	public void click(ClickAction action) {
		Context context = AppState.getGlobalContext();
		String taskId = action.getTarget();
		if (!TextUtils.isEmpty(taskId)) {
			// A non-numeric target such as "abc" makes Integer.valueOf throw
			// NumberFormatException.
			int id = Integer.valueOf(taskId);
			DownloadManager2.getInstance().startDownload(
					context,
					new Down(TaskManager.instance.findTask(id)), null);
		}

	}
}
