/*
 * Stores the daily task list from a successful API result in the shared TaskManager; a failed
 * result leaves the previous list in place.
 */
package io.cynoto.manager;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.bean.DailyTask;

class DailyTaskCallback2 implements ResultListener<DailyTask> {
	final TaskManager manager;

	DailyTaskCallback2(TaskManager taskManager) {
		this.manager = taskManager;
	}

	@Override
	public void onResult(ApiResult<DailyTask> result) {
		if (result.isSuccess()) {
			manager.dailyTasks = result.getObjList();
		}
	}
}
