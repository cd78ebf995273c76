/*
 * Stores a loaded pending task list in the TaskManager reached through TaskIdListCallback, then
 * passes that list to applyChanges. A failed load changes nothing.
 */
package io.cynoto.manager;

import io.cynoto.bean.Task;
import io.cynoto.data.source.LoadCallback;

import java.util.ArrayList;

class PendingTasksCallback implements LoadCallback<ArrayList<Task>> {

    final TaskIdListCallback owner;

    PendingTasksCallback(TaskIdListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure() {}

    @Override
    public void onSuccess(ArrayList<Task> data) {
        owner.manager.pendingTasks = data;
        owner.manager.applyChanges(owner.manager.pendingTasks);
    }

}
