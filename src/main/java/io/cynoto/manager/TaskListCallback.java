/*
 * Stores a loaded ongoing task list in the TaskManager reached through TaskIdListCallback. A
 * non-empty list then goes to checkInstalls and then to applyOngoingChanges, in that order.
 */
package io.cynoto.manager;

import io.cynoto.bean.Task;
import io.cynoto.data.source.LoadCallback;

import java.util.ArrayList;

class TaskListCallback implements LoadCallback<ArrayList<Task>> {

    final TaskIdListCallback owner;

    TaskListCallback(TaskIdListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure() {}

    @Override
    public void onSuccess(ArrayList<Task> data) {
        owner.manager.ongoingTasks = data;

        // A null or empty result still replaces the stored list but skips both follow-up calls.
        if (owner.manager.ongoingTasks != null && owner.manager.ongoingTasks.size() > 0) {
            owner.manager.checkInstalls(owner.manager.ongoingTasks);
            owner.manager.applyOngoingChanges(owner.manager.ongoingTasks);
        }
    }

}
