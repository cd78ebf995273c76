/*
 * Receives the task list for the task-pack screen. It labels each task as finished or not using
 * the activity's finishedIds, sorts the list and hands it to the UI thread for display. A failure
 * posts a runnable that closes the wait dialog and shows an error toast.
 */
package io.cynoto.ui.activity;

import io.cynoto.bean.Task;
import io.cynoto.data.source.LoadCallback;
import io.cynoto.util.LogUtils2;

import java.util.ArrayList;
import java.util.Collections;

class TaskListDataCallback implements LoadCallback<ArrayList<Task>> {
	final TaskPackActivity taskPackActivity;

	TaskListDataCallback(TaskPackActivity taskPackActivity) {
		this.taskPackActivity = taskPackActivity;
	}

	@Override
	public void onFailure() {
		// Failure is shown through runOnUiThread because its runnable touches the dialog and
		// toasts.
		taskPackActivity.runOnUiThread(new TaskListLoadFailedRunnable(this));
	}

	@Override
	public void onSuccess(ArrayList<Task> data) {
		// A null list posts nothing, so the wait dialog is not closed here.
		if (data != null) {
			for (Task task : data) {
				if (taskPackActivity.isInArray(task.getId(), taskPackActivity.finishedIds))
				{
                    task.setTaskPack("已完成");
				}
				else {
                    task.setTaskPack("去完成");
				}
			}
			LogUtils2.logErrorFoos("tasks = " + data);
			// Sorting uses Task's own natural ordering, applied after labels are set.
			Collections.sort(data);
			taskPackActivity.runOnUiThread(new TaskListUpdateRunnable(this,data));
		}
	}
}
