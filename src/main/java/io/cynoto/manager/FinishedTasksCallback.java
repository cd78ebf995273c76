/*
 * On a successful load, replaces TaskManager's finished tasks with the loaded object; a failed
 * load does nothing, so the previous value stays.
 */
package io.cynoto.manager;

import io.cynoto.bean.dataobject.FinishedTasks;
import io.cynoto.data.source.LoadCallback;

class FinishedTasksCallback implements LoadCallback<FinishedTasks> {
	final TaskManager manager;

	FinishedTasksCallback(TaskManager taskManager) {
		this.manager = taskManager;
	}

	@Override
	public void onFailure() {

	}

	@Override
	public void onSuccess(FinishedTasks tasks) {
		manager.finishedTasks = tasks;
	}
}
