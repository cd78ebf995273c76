/*
 * Handles a loaded task id list: stores it in TaskManager, then starts three TaskListLoader
 * refreshes, one each for the new, finished and in-process id arrays. Tasks for new ids arrive
 * through TaskListCallback2, finished ids through PendingTasksCallback and in-process ids through
 * TaskListCallback, and each of these is given this callback to reach the manager. A failed load
 * does nothing.
 */
package io.cynoto.manager;

import io.cynoto.bean.TaskIdList;
import io.cynoto.data.source.LoadCallback;
import io.cynoto.data.loader.TaskListLoader;

class TaskIdListCallback implements LoadCallback<TaskIdList> {
	final TaskManager manager;

	TaskIdListCallback(TaskManager taskManager) {
		this.manager = taskManager;
	}

	@Override
	public void onFailure() {

	}

	@Override
	public void onSuccess(TaskIdList taskIdList) {
		manager.taskIdList = taskIdList;

		int[] newIds = manager.taskIdList.getNewIds();
		int[] finished = manager.taskIdList.getFinished();
		int[] inProcess = manager.taskIdList.getInProcess();

		TaskListLoader newTaskLoader = new TaskListLoader(newIds);
		newTaskLoader.refresh(true, new TaskListCallback2(this));

		TaskListLoader finishedTaskLoader = new TaskListLoader(finished);
		finishedTaskLoader.refresh(true, new PendingTasksCallback(this));

		TaskListLoader ongoingTaskLoader = new TaskListLoader(inProcess);
		ongoingTaskLoader.refresh(true, new TaskListCallback(this));

	}

}
