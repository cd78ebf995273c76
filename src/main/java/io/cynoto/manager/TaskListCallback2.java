/*
 * Receives the tasks loaded for the new ids and stores them as TaskManager's available tasks,
 * reaching the manager through the TaskIdListCallback that created it; failures are ignored.
 */
package io.cynoto.manager;

import io.cynoto.bean.Task;
import io.cynoto.data.source.LoadCallback;

import java.util.ArrayList;

class TaskListCallback2 implements LoadCallback<ArrayList<Task>> {

	final TaskIdListCallback taskIdCallback;

	TaskListCallback2(TaskIdListCallback callback) {
		this.taskIdCallback = callback;
	}

	@Override
	public void onFailure() {

	}

	@Override
	public void onSuccess(ArrayList<Task> tasks) {
		taskIdCallback.manager.availableTasks = tasks;
	}

}
