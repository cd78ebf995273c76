/*
 * Hosts two task tabs, in progress and completed, backed by NotCompleteTaskFragment and
 * TaskListFragment. refreshView rebuilds both lists from TaskManager's current ongoing and
 * finished tasks and hands them to the fragments. onResume calls it and then asks TaskManager to
 * refresh its tasks.
 */
package io.cynoto.ui.activity.task;

import android.os.Bundle;

import io.cynoto.R;
import io.cynoto.bean.DailyTask;
import io.cynoto.bean.Task;
import io.cynoto.bean.dataobject.FinishedTasks;
import io.cynoto.manager.TaskManager;
import io.cynoto.ui.activity.base.TabsActivity;
import io.cynoto.ui.fragment.BaseTaskFragment;
import io.cynoto.ui.fragment.NotCompleteTaskFragment;
import io.cynoto.ui.fragment.TaskListFragment;

import java.util.ArrayList;
import java.util.List;

public class TaskCenterActivity extends TabsActivity {
    /**
     * Tab indexes into mTabsAdapter, matching the order of the fragment classes passed to
     * initView.
     */
    public static final int FRAGMENT_TASK_NOTCOMPLETE = 0;
    public static final int FRAGMENT_TASK_COMPLETE = 1;
    public static final int MIN_SCREEN = 2;

    /**
     * Final lists reused on every refresh, so each fragment is given the same instance each time
     * with new contents.
     */
    private final ArrayList<Task> notCompleteList = new ArrayList<Task>();
    private final ArrayList<Task> completeList = new ArrayList<Task>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabNames = new String[]{"进行中", "已完成"};
        initId(MIN_SCREEN);

        setTitle(getResText(R.string.task_title));

        initView(tabNames, new Class[]{
                NotCompleteTaskFragment.class, TaskListFragment.class}
                , tabNames[0]);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view is rebuilt from the data TaskManager already holds before the refresh request
        // is issued.
        refreshView();
        TaskManager.instance.refreshTasks();
    }

    @Override
    public void refreshView() {
        List<Task> allTaskList;
        List<DailyTask> dailyTasks = null;
        final ArrayList<Task> ongoingTasks = TaskManager.instance.getOngoingTasks();
        final FinishedTasks finishedTasks = TaskManager.instance.getFinishedTasks();
        if (finishedTasks != null) {
            allTaskList = finishedTasks.getTasks();
            dailyTasks = finishedTasks.getDailyTasks();
        } else {
            allTaskList = null;
        }

        // Both lists are cleared first, so repeated refreshes do not pile up duplicates.
        notCompleteList.clear();
        completeList.clear();
        if (ongoingTasks != null) {
            notCompleteList.addAll(ongoingTasks);
        }
        if (allTaskList != null && allTaskList.size() > 0) {
            for (final Task task : allTaskList) {
                // Only tasks with FINISHED status are kept from the finished data; the others are
                // skipped.
                if (task.getStatus() == io.cynoto.bean.TaskStatus.FINISHED) {
                    completeList.add(task);
                }
            }
        }
        if (dailyTasks != null && dailyTasks.size() > 0) {
            for (final DailyTask dailyTask : dailyTasks) {
                // Each daily task becomes a Task with only its icon, name, total score and detail
                // copied, and is appended after the finished tasks.
                final Task task = new Task();
                task.setIcon(dailyTask.getIcon());
                task.setName(dailyTask.getTitle());
                task.setTotalScore(dailyTask.getScore());
                task.setDetail(dailyTask.getDesc());
                completeList.add(task);
            }
        }

        ((BaseTaskFragment) mTabsAdapter.getItem(FRAGMENT_TASK_NOTCOMPLETE)).setTaskList(notCompleteList);
        ((BaseTaskFragment) mTabsAdapter.getItem(FRAGMENT_TASK_COMPLETE)).setTaskList(completeList);
    }
}
