package io.cynoto.service.callback.client;

import io.cynoto.data.source.DataManager;
import io.cynoto.manager.MessageManager;
import io.cynoto.manager.TaskManager;

import java.util.Map;

/**
 * 任务更新监听器
 * @ClassName: TaskUpdateCallback
 */
class TaskUpdateCallback implements CallbackExecutor{

	/**
	 * data is ignored. Tasks, daily tasks, finished tasks, user data and messages are refreshed in
	 * that order.
	 */
	@Override
	public void execute(Map data){
		TaskManager.instance.refreshTasks();
		TaskManager.instance.refreshDailyTasks();
		TaskManager.instance.refreshFinished();
		DataManager.refreshUserData(true);
		MessageManager.instance.refresh2();
	}
}
