/*
 * Collects startup tasks for InitializerGroup to run through loadInitializers. Unlike
 * RefreshActionList, each instance keeps its own list.
 */
package io.cynoto.refresh.startup;

import io.cynoto.init.Initializer;
import io.cynoto.init.InitializerGroup;

import java.util.ArrayList;
import java.util.List;

public class TaskList extends InitializerGroup<RefreshTask> {

    private final List<RefreshTask> tasks = new ArrayList<RefreshTask>();

    @Override
    protected List<? extends Initializer> loadInitializers() {
        return this.tasks;
    }

    public void addTask(RefreshTask task) {
        this.tasks.add(task);
    }
}
