/*
 * Stores a loaded daily task list in TaskManager's dailyTasks field. A failed load changes
 * nothing, so the earlier list stays.
 */
package io.cynoto.manager;

import io.cynoto.bean.DailyTask;
import io.cynoto.data.source.LoadCallback;

import java.util.ArrayList;

class DailyTaskCallback implements LoadCallback<ArrayList<DailyTask>> {

    final TaskManager owner;

    DailyTaskCallback(TaskManager owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure() {}

    @Override
    public void onSuccess(ArrayList<DailyTask> data) {
        owner.dailyTasks = data;
    }
}
