/*
 * Opens whatever a tapped row of the task list stands for. A plain Task runs its own click action.
 * A DailyTask runs the action of its attached Task when it has one; otherwise it builds an intent
 * from its type and starts it from the fragment. Items of any other class are ignored.
 */
package io.cynoto.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import io.cynoto.app.AppState;
import io.cynoto.bean.DailyTask;
import io.cynoto.bean.Task;
import io.cynoto.hybrid.WebviewActivity;
import io.cynoto.ui.activity.appinfo.AppInfoActivity;
import io.cynoto.ui.activity.updateprofile.UpdateProfileActivity;

class TaskItemClickListener implements AdapterView.OnItemClickListener {

    final TaskListFragment fragment;

    TaskItemClickListener(final TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes taskList directly, so the list must hold the same items, in the same
        // order, as the adapter shows.
        Object selectedItem = fragment.taskList.get(position);
        if (selectedItem instanceof Task) {
            ((Task) selectedItem).getClickAction().execute();
        } else if (selectedItem instanceof DailyTask) {
            DailyTask task = (DailyTask) selectedItem;
            if (task.getTask() != null) {
                task.getTask().getClickAction().execute();
            } else {
                Intent intent = null;
                DailyTask.Type type = task.getType();
                switch (type) {
                case FirstCharge:
                    intent = new Intent(fragment.activity, WebviewActivity.class);
                    // The charge page URL is the configured mobile base with "/charge" appended.
                    intent.putExtra("url", AppState.getAppConfig().getMobile() + "/charge");
                    break;
                case Web:
                    intent = new Intent(fragment.activity, WebviewActivity.class);
                    intent.putExtra("url", task.getUrl());
                    break;
                case UserInfo:
                    intent = new Intent(fragment.activity, UpdateProfileActivity.class);
                    break;
                case CheckInTime:
                case ActiveApp:
                    // Check-in and active-app tasks both open the app detail screen, keyed by the
                    // task id under "id".
                    intent = new Intent(fragment.activity, AppInfoActivity.class);
                    intent.putExtra("id", task.getTaskId());
                    break;
                }
                // A type with no case here leaves intent null, so the tap does nothing.
                if (intent != null) {
                    fragment.startActivity(intent);
                }
            }
        }
    }

}
