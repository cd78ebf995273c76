/*
 * Handles the task-pack request result. It fills the screen's header fields and stores the
 * finishing and finished id arrays on the activity. It then requests the tasks for both sets of
 * ids, and TaskListDataCallback later reads finishedIds from the activity to label them.
 */
package io.cynoto.ui.activity;

import io.cynoto.api.ApiResult;
import io.cynoto.api.ResultListener;
import io.cynoto.bean.TaskPack;
import io.cynoto.util.LogUtils2;

class TaskPackResultCallback implements ResultListener<TaskPack> {

	final TaskPackActivity taskPackActivity;

	TaskPackResultCallback(TaskPackActivity taskPackActivity) {
		this.taskPackActivity = taskPackActivity;
	}

	@Override
	public void onResult(ApiResult<TaskPack> results) {
		// A null pack only closes the wait dialog.
		TaskPack taskPack = results.getFirst();
		LogUtils2.logErrorFoos("taskPack = " + taskPack);
		if (taskPack != null) {
			taskPackActivity.mTaskTitle.setText(taskPack.getTitle());
			taskPackActivity.mTaskTime.setText(taskPack.getTime());
			taskPackActivity.mTaskCount.setText(taskPack.getTaskCount());
			taskPackActivity.mTaskReward.setText(taskPack.getReward());
			// These arrays must be stored before loadTasks, because the task callback reads
			// finishedIds when labelling.
			taskPackActivity.finishedIds = taskPack.getFinishedTask();
			taskPackActivity.finishingIds = taskPack.getFinishingTask();
			// Finishing ids come first, then finished ids: finishing [3, 5] and finished [7] give
			// [3, 5, 7].
			int[] ids = new int[taskPackActivity.finishingIds.length
					+ taskPackActivity.finishedIds.length];
			for (int i = 0; i < ids.length; i++) {
				if (i < taskPackActivity.finishingIds.length) {
					ids[i] = taskPackActivity.finishingIds[i];
				} else {
					ids[i] = taskPackActivity.finishedIds[i
							- taskPackActivity.finishingIds.length];
				}
			}

			// The wait dialog stays open on this path.
			taskPackActivity.loadTasks(ids);
		} else {
			taskPackActivity.waitDialogClose();
		}
	}
}
