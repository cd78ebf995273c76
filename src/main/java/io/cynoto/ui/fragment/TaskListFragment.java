/*
 * Shows a plain task list whose adapter depends on the host activity. In TaskListActivity it uses
 * TaskListAdapter2 and handles item clicks; in any other host it uses CompleteTaskAdapter without
 * a click listener. Loading and offline states follow the same pattern as the other task
 * fragments, and updateTasks replaces the shared taskList contents in the order given.
 */
package io.cynoto.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import io.cynoto.R;
import io.cynoto.util.NetworkUtils;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.ui.activity.task.CompleteTaskAdapter;
import io.cynoto.ui.activity.task.TaskAdapter;
import io.cynoto.ui.activity.task.TaskListActivity;
import io.cynoto.ui.adapter.TaskListAdapter2;

import java.util.ArrayList;

public class TaskListFragment extends BaseTaskFragment<Object> {
	private ListView taskListView;

	private TaskAdapter taskAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_task_list, container, false);
		taskListView = (ListView) view.findViewById(R.id.list_task);
		loadingFrame = (FrameLayout) view.findViewById(R.id.layout_loading);
		offlineLayout = (LinearLayout) view.findViewById(R.id.layout_offline);
		retryButton = (Button) view.findViewById(R.id.button_retry);
		// Offline shows the offline layout. Online shows the loading frame until loaded is true.
		if (!NetworkUtils.isNetworkConnected()) {
			offlineLayout.setVisibility(View.VISIBLE);
			loadingFrame.setVisibility(View.GONE);
		} else {
			offlineLayout.setVisibility(View.GONE);
			loadingFrame.setVisibility(loaded ? View.GONE : View.VISIBLE);
		}
		retryButton.setOnClickListener(new TaskListToggleListener(this));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (CommonActivity) getActivity();
		// The host type alone decides the adapter and whether items are clickable.
		if (activity instanceof TaskListActivity) {
			taskAdapter = new TaskListAdapter2(activity, taskList);
			taskListView.setAdapter(taskAdapter);
			taskListView
					.setOnItemClickListener(new TaskItemClickListener(this));
		} else {
			taskAdapter = new CompleteTaskAdapter(activity, taskList);
			taskListView.setAdapter(taskAdapter);
		}
	}

	@Override
	public void updateTasks(ArrayList<Object> tasks) {
		// loaded is set even when the views are not yet created, so a later onCreateView hides the
		// spinner.
		loaded = true;
		if (loadingFrame != null) {
			loadingFrame.setVisibility(View.GONE);
		}
		if (offlineLayout != null) {
			offlineLayout
					.setVisibility(NetworkUtils.isNetworkConnected() ? View.GONE
							: View.VISIBLE);
		}
		if (tasks != null) {
			taskList.clear();
			// No sorting happens; tasks keep the order the caller passed.
			taskList.addAll(tasks);
			if (taskAdapter != null) {
				taskAdapter.notifyDataSetChanged();
			}
		}
	}
}
